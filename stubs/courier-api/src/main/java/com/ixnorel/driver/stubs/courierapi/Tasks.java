// Stand-in replacement of the courier company's API server, for runs and tests: tasks, waypoints, scanning, bags, locations.
package com.ixnorel.driver.stubs.courierapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ixnorel.driver.stubs.courierapi.CourierApiServer.*;

/**
 * Tasks and their waypoints. A task is OPEN (100) until a driver claims it or operations assign
 * it (PENDING, 110), the driver confirms it (ACCEPTED, 200), then works its waypoints in order:
 * action S (on the way: 400 pickup / 600 delivery), CI (arrived: 450 / 625), CO (done: 500 / 700)
 * or I (issue: 475 / 650). When every waypoint is checked out the task is DONE (1000), its
 * waypoints D, and the driver's wallet is credited with the price less the commission.
 */
class Tasks {

    static final double KMH = 30.0;
    private final CourierApiServer s;
    final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<Integer, String> pins = new HashMap<>();
    private final Map<String, JsonObject> bags = new LinkedHashMap<>();
    /** Per driver: LocationHistoryModel-like entries {id, coord, gps, createdAt, task}. */
    final Map<Integer, List<JsonObject>> locations = new HashMap<>();

    Tasks(CourierApiServer s) {
        this.s = s;
        s.route("GET", "tasks", true, this::openTasks);
        s.route("GET", "tasks/{task_id}", true, r -> out(visibleTask(r), r.q("retrieve")));
        s.route("GET", "mytask", true, this::myTasks);
        s.route("POST", "task/{task_id}/claim", true, this::claim);
        s.route("POST", "task/{task_id}/confirm", true, this::confirm);
        s.route("POST", "task/{task_id}/cancel", true, this::cancel);
        s.route("PATCH", "task/{task_id}", true, this::patchTask);
        s.route("POST", "task/{task_id}/{waypoint_id}", true, this::waypointAction);
        s.route("POST", "task/{task_id}/{waypoint_id}/verifyPin", true, this::verifyPin);
        s.route("PATCH", "task/{task_id}/{waypointId}/inventory/{inventoryId}", true, this::patchInventory);
        s.route("GET", "driver/optimise-route", true, this::optimise);
        s.route("POST", "scan", true, this::scan);
        s.route("GET", "scan/masters", true, this::bagList);
        s.route("POST", "scan/master", true, this::scanBag);
        s.route("GET", "order/track/{consignmentNo}", true, this::track);
        s.route("GET", "order/{order_id}/label", false, this::label);
        s.route("POST", "fleet/locationUpdate", true, this::location);
        s.route("PATCH", "fleet/locationHistory", true, this::location);
        s.route("GET", "fleet/locationHistory", true, this::locationHistory);
    }

    // ---------------------------------------------------------------- creation and lookup

    int create(JsonObject company, JsonObject t) {
        int id = s.nextId();
        Date now = new Date();
        String currency = str(company, "currency");
        if (!blank(str(t, "podPin"))) pins.put(id, str(t, "podPin"));
        t.remove("podPin");
        Integer driverId = integer(t, "driverId");
        t.remove("driverId");
        t.addProperty("id", id);
        t.addProperty("companyId", str(company, "id"));
        t.addProperty("status", "OPEN");
        t.addProperty("statusCode", 100);
        t.addProperty("sequence", 0); // not in any driver's run yet; the app reads it as a number
        if (blank(str(t, "cn"))) t.addProperty("cn", "CN" + id);
        if (blank(str(t, "orderId"))) t.addProperty("orderId", "ORD" + id);
        if (blank(str(t, "no"))) t.addProperty("no", String.valueOf(id));
        if (child(t, "price") == null) t.add("price", obj("amount", 0.0, "currency", currency));
        if (child(t, "cash") == null) t.add("cash", obj("amount", 0.0, "currency", currency));
        t.addProperty("deleted", false);
        t.add("createdAt", tree(now));
        t.add("updatedAt", tree(now));
        JsonArray wps = list(t, "taskWaypoint");
        double km = 0;
        double[] last = null;
        for (int i = 0; i < wps.size(); i++) {
            JsonObject w = wps.get(i).getAsJsonObject();
            w.addProperty("id", String.valueOf(s.nextId()));
            if (blank(str(w, "type"))) w.addProperty("type", i == 0 ? "PICKUP" : "DROPOFF");
            w.addProperty("status", "P");
            if (str(w, "note") == null) w.addProperty("note", "");
            if (str(w, "scheduledAt") == null) w.add("scheduledAt", tree(now));
            w.addProperty("no", i + 1);
            // Every waypoint carries its flags; the ones not given are off.
            if (child(w, "flag") == null) w.add("flag", new JsonObject());
            for (String f : new String[]{"allowEditPayment", "allowEditInventory", "confirmCash", "confirmNote", "confirmScan",
                    "mustApproveInventory", "confirmContact", "confirmSignature", "confirmFeedback"})
                if (!child(w, "flag").has(f)) child(w, "flag").addProperty(f, false);
            w.addProperty("done", false);
            w.addProperty("deleted", false);
            w.add("createdAt", tree(now));
            w.add("updatedAt", tree(now));
            for (JsonElement inv : list(w, "inventory"))
                if (blank(str(inv.getAsJsonObject(), "id"))) inv.getAsJsonObject().addProperty("id", String.valueOf(s.nextId()));
            double[] p = point(child(w, "coord"));
            if (p != null && last != null) km += km(last[0], last[1], p[0], p[1]);
            if (p != null) last = p;
        }
        if (child(t, "distance") == null) t.add("distance", obj("unit", "km", "value", round2(km)));
        if (child(t, "duration") == null) t.add("duration", obj("unit", "min", "value", (int) Math.round(km / KMH * 60)));
        if (wps.size() > 0) t.addProperty("currentWaypointId", str(wps.get(0).getAsJsonObject(), "id"));
        tasks.put(id, t);
        if (driverId != null) assign(id, driverId);
        return id;
    }

    void assign(int taskId, int driverId) {
        JsonObject t = task(taskId);
        JsonObject d = s.accounts.driver(driverId);
        if (!isOpen(t)) throw new ApiError(409, "Task " + str(t, "cn") + " is not open");
        if (!str(t, "companyId").equals(str(d, "companyId"))) throw new ApiError(409, "Driver and task belong to different companies");
        take(t, d, "PENDING", 110);
    }

    JsonObject task(int id) {
        JsonObject t = tasks.get(id);
        if (t == null) throw new ApiError(404, "No task " + id);
        return t;
    }

    private JsonObject pathTask(Req r) {
        try {
            return task(Integer.parseInt(r.p.get("task_id")));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "No task " + r.p.get("task_id"));
        }
    }

    /** A task of the caller's company that is open or the caller's. */
    private JsonObject visibleTask(Req r) {
        JsonObject t = pathTask(r), d = s.accounts.myDriver(r);
        if (!str(t, "companyId").equals(str(d, "companyId")) || !(isOpen(t) || mine(t, d))) throw new ApiError(404, "No task " + r.p.get("task_id"));
        return t;
    }

    private JsonObject myTask(Req r, JsonObject d) {
        JsonObject t = pathTask(r);
        if (!mine(t, d)) throw new ApiError(403, "This task is not assigned to you");
        return t;
    }

    private static boolean isOpen(JsonObject t) {
        return "OPEN".equals(str(t, "status"));
    }

    private static boolean mine(JsonObject t, JsonObject d) {
        return integer(d, "id").equals(integer(t, "driverId"));
    }

    static List<JsonObject> waypoints(JsonObject t) {
        return Accounts.objects(list(t, "taskWaypoint"));
    }

    private static JsonObject waypoint(JsonObject t, String id) {
        for (JsonObject w : waypoints(t)) if (str(w, "id").equals(id)) return w;
        throw new ApiError(404, "No waypoint " + id + " in task " + str(t, "id"));
    }

    private static boolean checkedOut(JsonObject w) {
        return "CO".equals(str(w, "status")) || "D".equals(str(w, "status"));
    }

    /** The task as sent to the app; waypoints only when retrieve names them. */
    static JsonObject out(JsonObject t, String retrieve) {
        JsonObject o = t.deepCopy();
        if (retrieve == null || !retrieve.toLowerCase(Locale.ROOT).contains("waypoint")) o.remove("taskWaypoint");
        return o;
    }

    // ---------------------------------------------------------------- listing

    private Object openTasks(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        String status = r.q("status") == null ? "OPEN" : r.q("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tasks.values())
            if (str(t, "companyId").equals(str(d, "companyId")) && status.equalsIgnoreCase(str(t, "status")) && (isOpen(t) || mine(t, d))
                    && filtered(t, r)) found.add(t);
        sortByDistance(found, r);
        return page(found, r, 100, r.q("retrieve"));
    }

    private Object myTasks(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        String status = r.q("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tasks.values())
            if (mine(t, d) && (status == null ? Arrays.asList("PENDING", "ACCEPTED", "ISSUE").contains(str(t, "status"))
                    : status.equalsIgnoreCase(str(t, "status"))) && filtered(t, r)) found.add(t);
        String sortBy = r.q("sortBy");
        if (sortBy != null) {
            found.sort(Comparator.comparingDouble(t -> {
                Double v = num(t, sortBy);
                return v == null ? Double.MAX_VALUE : v;
            }));
            if ("desc".equalsIgnoreCase(r.q("orderBy"))) java.util.Collections.reverse(found);
        } else {
            sortByDistance(found, r);
        }
        return page(found, r, 100, r.q("retrieve"));
    }

    private static Page page(List<JsonObject> found, Req r, int limit, String retrieve) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject t : found) shown.add(out(t, retrieve));
        return CourierApiServer.page(shown, r, limit);
    }

    /** Query filters: waypoint dates, price, weight, consignment number ("n=" searches contact names). */
    private static boolean filtered(JsonObject t, Req r) {
        Date from = parseDate(r.q("waypointDateFrom"), null), to = parseDate(r.q("waypointDateTo"), null);
        if (to != null && r.q("waypointDateTo").trim().length() == 10) to = new Date(to.getTime() + 24 * 3600_000L - 1);
        if (from != null || to != null) {
            boolean any = false;
            for (JsonObject w : waypoints(t))
                for (String k : new String[]{"scheduledAt", "checkinTime", "checkoutTime"}) {
                    Date at = dateOf(w, k);
                    any |= at != null && (from == null || !at.before(from)) && (to == null || !at.after(to));
                }
            if (!any) return false;
        }
        Double price = num(child(t, "price"), "amount"), weight = num(child(t, "weight"), "value");
        if (!within(price, r.q("priceFrom"), r.q("priceTo")) || !within(weight, r.q("weightFrom"), r.q("weightTo"))) return false;
        String cn = r.q("cn");
        if (cn == null) return true;
        if (cn.startsWith("n=")) {
            for (JsonObject w : waypoints(t)) {
                String name = str(child(w, "contact"), "name");
                if (name != null && name.toLowerCase(Locale.ROOT).contains(cn.substring(2).toLowerCase(Locale.ROOT))) return true;
            }
            return false;
        }
        return String.valueOf(str(t, "cn")).toLowerCase(Locale.ROOT).contains(cn.toLowerCase(Locale.ROOT))
                || cn.equalsIgnoreCase(str(t, "orderId"));
    }

    private static boolean within(Double v, String from, String to) {
        if (from == null && to == null) return true;
        return v != null && (from == null || v >= Double.parseDouble(from)) && (to == null || v <= Double.parseDouble(to));
    }

    /** Nearest first from pLat/pLon or "near" (lat,lng), measured to the task's next waypoint. */
    private static void sortByDistance(List<JsonObject> found, Req r) {
        double[] from = null;
        if (r.q("pLat") != null && r.q("pLon") != null) from = new double[]{Double.parseDouble(r.q("pLat")), Double.parseDouble(r.q("pLon"))};
        else if (r.q("near") != null && r.q("near").contains(",")) {
            String[] ll = r.q("near").split(",");
            from = new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())};
        }
        if (from == null) return;
        final double[] o = from;
        found.sort(Comparator.comparingDouble(t -> {
            for (JsonObject w : waypoints(t)) {
                double[] p = point(child(w, "coord"));
                if (!checkedOut(w) && p != null) return km(o[0], o[1], p[0], p[1]);
            }
            return Double.MAX_VALUE;
        }));
    }

    // ---------------------------------------------------------------- claim, confirm, cancel

    private void take(JsonObject t, JsonObject d, String status, int code) {
        int sequence = 0;
        for (JsonObject other : tasks.values()) if (mine(other, d) && integer(other, "sequence") != null) sequence = Math.max(sequence, integer(other, "sequence"));
        t.addProperty("driverId", integer(d, "id"));
        t.addProperty("userId", str(d, "userId"));
        t.addProperty("sequence", sequence + 1);
        setStatus(t, status, code);
    }

    private static void setStatus(JsonObject t, String status, int code) {
        t.addProperty("status", status);
        t.addProperty("statusCode", code);
        t.add("updatedAt", tree(new Date()));
    }

    private JsonObject activeDriver(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        if (!Integer.valueOf(1).equals(integer(d, "status"))) throw new ApiError(403, "The driver account is not active yet");
        return d;
    }

    private JsonObject claim(Req r) {
        JsonObject d = activeDriver(r), t = pathTask(r);
        if (!str(t, "companyId").equals(str(d, "companyId"))) throw new ApiError(404, "No task " + r.p.get("task_id"));
        if (!isOpen(t)) throw new ApiError(409, "Task " + str(t, "cn") + " is no longer open");
        take(t, d, "PENDING", 110);
        return obj("message", "Task " + str(t, "cn") + " assigned to you; confirm it to start");
    }

    private JsonObject confirm(Req r) {
        JsonObject d = activeDriver(r), t = myTask(r, d);
        if (!"PENDING".equals(str(t, "status"))) throw new ApiError(409, "Task " + str(t, "cn") + " is not waiting for confirmation");
        if (Boolean.FALSE.equals(r.body.has("accept") && !r.body.get("accept").isJsonNull() ? r.body.get("accept").getAsBoolean() : null)) {
            release(t);
            return obj("message", "Task " + str(t, "cn") + " rejected");
        }
        setStatus(t, "ACCEPTED", 200);
        return obj("message", "Task " + str(t, "cn") + " accepted");
    }

    private JsonObject cancel(Req r) {
        JsonObject d = s.accounts.myDriver(r), t = myTask(r, d);
        if (!Arrays.asList("PENDING", "ACCEPTED", "ISSUE").contains(str(t, "status"))) throw new ApiError(409, "Task " + str(t, "cn") + " can't be cancelled now");
        for (JsonObject w : waypoints(t)) if (checkedOut(w)) throw new ApiError(409, "Task " + str(t, "cn") + " has already been picked up");
        if (!blank(str(r.body, "reason"))) t.addProperty("note", "Cancelled by driver " + integer(d, "id") + ": " + str(r.body, "reason"));
        release(t);
        return obj("message", "Task " + str(t, "cn") + " cancelled");
    }

    /** Back to the open pool, waypoints pending again. */
    private static void release(JsonObject t) {
        t.remove("driverId");
        t.remove("userId");
        t.addProperty("sequence", 0);
        for (JsonObject w : waypoints(t)) {
            w.addProperty("status", "P");
            for (String k : new String[]{"checkinTime", "checkincoord", "late"}) w.remove(k);
        }
        setStatus(t, "OPEN", 100);
    }

    // ---------------------------------------------------------------- waypoint work

    private JsonObject waypointAction(Req r) {
        JsonObject d = s.accounts.myDriver(r), t = myTask(r, d), w = waypoint(t, r.p.get("waypoint_id"));
        String action = r.field("action"), status = str(w, "status");
        boolean pickup = "PICKUP".equals(str(w, "type"));
        if (blank(action)) throw new ApiError(400, "Missing action");
        if (!Arrays.asList("ACCEPTED", "ISSUE").contains(str(t, "status"))) throw new ApiError(409, "Task " + str(t, "cn") + " is not accepted or already finished");
        if (checkedOut(w)) throw new ApiError(409, "This waypoint is already done");
        if (!pickup && !"I".equals(action))
            for (JsonObject other : waypoints(t))
                if ("PICKUP".equals(str(other, "type")) && !checkedOut(other)) throw new ApiError(409, "Pick up the parcel first");
        String device = r.field("device");
        JsonObject coord = null;
        if (!blank(device)) coord = child(JsonParser.parseString(device).getAsJsonObject(), "coord");
        Date now = new Date();
        String message;
        switch (action) {
            case "S":
                if (!Arrays.asList("P", "S", "I").contains(status)) throw new ApiError(409, "This waypoint is already started");
                w.addProperty("status", "S");
                setStatus(t, "ACCEPTED", pickup ? 400 : 600);
                message = "On the way";
                break;
            case "CI":
                w.addProperty("status", "CI");
                w.add("checkinTime", tree(now));
                if (coord != null) w.add("checkincoord", coord);
                Date due = dateOf(w, "scheduledAt");
                w.addProperty("late", due != null && now.after(due));
                setStatus(t, "ACCEPTED", pickup ? 450 : 625);
                message = "Arrived";
                break;
            case "CO":
                if (!Arrays.asList("S", "CI").contains(status)) throw new ApiError(409, "Start the waypoint before finishing it");
                w.addProperty("status", "CO");
                w.addProperty("done", true);
                w.add("checkoutTime", tree(now));
                if (coord != null) w.add("checkoutcoord", coord);
                proof(r, t, d);
                setStatus(t, "ACCEPTED", pickup ? 500 : 700);
                message = pickup ? "Picked up" : "Delivered";
                boolean all = true;
                for (JsonObject other : waypoints(t)) all &= checkedOut(other);
                if (all) complete(t, d);
                break;
            case "I":
                w.addProperty("status", "I");
                proof(r, t, d);
                setStatus(t, "ISSUE", pickup ? 475 : 650);
                message = "Issue reported";
                break;
            default:
                throw new ApiError(400, "Unknown action " + action);
        }
        w.add("updatedAt", tree(now));
        if (coord != null) t.add("lastCoordinate", coord);
        String next = str(w, "id");
        for (JsonObject other : waypoints(t)) if (!checkedOut(other)) { next = str(other, "id"); break; }
        t.addProperty("currentWaypointId", next);
        return obj("message", message);
    }

    /** Proof of delivery and feedback fields and pictures sent with CO or I. */
    private void proof(Req r, JsonObject t, JsonObject d) {
        for (String k : new String[]{"podName", "podNRIC", "podMobile", "feedbackNote", "feedbackIssue"})
            if (!blank(r.field(k))) t.addProperty(k, r.field(k));
        String feedbackStatus = r.field("feedbackStatus");
        if (feedbackStatus != null && feedbackStatus.trim().matches("-?\\d+")) t.addProperty("feedbackStatus", Integer.valueOf(feedbackStatus.trim()));
        for (Part p : r.files) {
            String path = s.saveFile("tasks/" + str(t, "id"), p);
            if ("podSign".equals(p.name)) t.addProperty("podSign", path);
            else list(t, "podPicture".equals(p.name) ? "podPicture" : "feedbackPicture").add(path);
        }
    }

    /** Every waypoint done: task DONE, driver paid. */
    private void complete(JsonObject t, JsonObject d) {
        for (JsonObject w : waypoints(t)) {
            w.addProperty("status", "D");
            w.addProperty("done", true);
        }
        setStatus(t, "DONE", 1000);
        d.addProperty("totalTask", integer(d, "totalTask") == null ? 1 : integer(d, "totalTask") + 1);
        double price = amount(t, "price", "amount");
        String currency = str(child(t, "price"), "currency"), commission = str(t, "commission");
        double cost = 0;
        if (!blank(commission)) {
            String c = commission.trim();
            cost = c.endsWith("%") ? price * Double.parseDouble(c.substring(0, c.length() - 1).trim()) / 100 : Double.parseDouble(c);
        }
        if (price > 0) s.services.post(integer(d, "id"), price, currency, "Earning for task " + str(t, "cn"), str(t, "cn"), "earning");
        if (cost > 0) s.services.post(integer(d, "id"), -cost, currency, "Commission for task " + str(t, "cn"), str(t, "cn"), "cost");
    }

    private JsonObject verifyPin(Req r) {
        JsonObject t = myTask(r, s.accounts.myDriver(r));
        waypoint(t, r.p.get("waypoint_id"));
        String pin = pins.get(integer(t, "id"));
        if (pin == null) throw new ApiError(409, "This task has no PIN");
        if (!pin.equals(str(r.body, "pin"))) throw new ApiError(400, "Wrong PIN");
        return obj("message", "PIN verified");
    }

    private JsonObject patchTask(Req r) {
        JsonObject t = myTask(r, s.accounts.myDriver(r));
        merge(t, child(r.body, "task"), Arrays.asList("note", "itemType", "weight", "dimension", "cash", "feedbackNote"));
        JsonObject sent = child(r.body, "taskWaypoint");
        if (sent != null && str(sent, "id") != null) {
            JsonObject w = waypoint(t, str(sent, "id"));
            merge(w, sent, Arrays.asList("note", "cash", "contact", "inventory", "lateReason"));
            w.add("updatedAt", tree(new Date()));
        }
        t.add("updatedAt", tree(new Date()));
        return out(t, "waypoint");
    }

    private JsonObject patchInventory(Req r) {
        JsonObject t = myTask(r, s.accounts.myDriver(r)), w = waypoint(t, r.p.get("waypointId")), item = null;
        for (JsonObject i : Accounts.objects(list(w, "inventory"))) if (r.p.get("inventoryId").equals(str(i, "id"))) item = i;
        if (item == null) throw new ApiError(404, "No inventory item " + r.p.get("inventoryId"));
        if (r.form.isEmpty() && r.files.isEmpty()) merge(item, r.body, Arrays.asList("type", "weight", "pnote", "price"));
        if (!blank(r.form.get("type"))) item.addProperty("type", r.form.get("type"));
        if (!blank(r.form.get("pnote"))) item.addProperty("pnote", r.form.get("pnote"));
        String weight = r.form.get("weight");
        if (!blank(weight)) {
            JsonElement e = JsonParser.parseString(weight);
            item.addProperty("weight", e.isJsonObject() ? num(e.getAsJsonObject(), "value") : e.getAsDouble());
        }
        for (Part p : r.files) list(item, "pphoto").add(s.saveFile("tasks/" + str(t, "id"), p));
        double total = 0;
        boolean any = false;
        for (JsonObject wp : waypoints(t))
            for (JsonObject i : Accounts.objects(list(wp, "inventory")))
                if (num(i, "weight") != null && "PICKUP".equals(str(wp, "type"))) {
                    total += num(i, "weight");
                    any = true;
                }
        if (any) t.add("weight", obj("unit", "kg", "value", round2(total)));
        return item;
    }

    /** Orders the driver's pending waypoints nearest-first from the last known location (pickups before their drop-offs). */
    private Object optimise(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        List<JsonObject> mineAccepted = new ArrayList<>();
        for (JsonObject t : tasks.values()) if (mine(t, d) && "ACCEPTED".equals(str(t, "status"))) mineAccepted.add(t);
        List<JsonObject> hist = locations.get(integer(d, "id"));
        double[] at = hist == null || hist.isEmpty() ? null : point(child(hist.get(hist.size() - 1), "coord"));
        Map<JsonObject, JsonObject> taskOf = new java.util.IdentityHashMap<>();
        List<JsonObject> left = new ArrayList<>();
        for (JsonObject t : mineAccepted)
            for (JsonObject w : waypoints(t)) if (!checkedOut(w)) {
                left.add(w);
                taskOf.put(w, t);
            }
        Map<JsonObject, Integer> firstVisit = new java.util.IdentityHashMap<>();
        int order = 0;
        while (!left.isEmpty()) {
            JsonObject best = null;
            double bestKm = Double.MAX_VALUE;
            for (JsonObject w : left) {
                boolean blocked = false;
                if (!"PICKUP".equals(str(w, "type")))
                    for (JsonObject o : left) blocked |= taskOf.get(o) == taskOf.get(w) && "PICKUP".equals(str(o, "type"));
                if (blocked) continue;
                double[] p = point(child(w, "coord"));
                double dist = p == null || at == null ? 0 : km(at[0], at[1], p[0], p[1]);
                if (best == null || dist < bestKm) {
                    best = w;
                    bestKm = dist;
                }
            }
            left.remove(best);
            best.addProperty("no", ++order);
            firstVisit.putIfAbsent(taskOf.get(best), order);
            double[] p = point(child(best, "coord"));
            if (p != null) at = p;
        }
        for (Map.Entry<JsonObject, Integer> e : firstVisit.entrySet()) e.getKey().addProperty("sequence", e.getValue());
        return null;
    }

    // ---------------------------------------------------------------- scanning and bags

    JsonObject byCn(String companyId, String cn) {
        for (JsonObject t : tasks.values())
            if (str(t, "companyId").equals(companyId) && cn != null && (cn.equalsIgnoreCase(str(t, "cn")) || cn.equalsIgnoreCase(str(t, "orderId")))) return t;
        return null;
    }

    /** Sets a status code from a scan; the task status follows it, DONE pays the driver. */
    private void scanStatus(JsonObject t, JsonObject d, int code) {
        String status = code < 110 ? "OPEN" : code < 200 ? "PENDING" : code >= 900 ? "CANCELLED" : code >= 700 ? "DONE"
                : Arrays.asList(475, 650, 655).contains(code) ? "ISSUE" : "ACCEPTED";
        boolean wasDone = "DONE".equals(str(t, "status"));
        if (!status.equals("OPEN") && !status.equals("CANCELLED") && integer(t, "driverId") == null) take(t, d, status, code);
        if (status.equals("OPEN")) release(t);
        if (status.equals("DONE") && !wasDone && integer(t, "driverId") != null) {
            for (JsonObject w : waypoints(t)) w.addProperty("status", "CO");
            complete(t, s.accounts.driver(integer(t, "driverId")));
        }
        setStatus(t, status, code);
    }

    private static JsonObject scanResult(String cn, JsonObject t, String message) {
        return obj("consignmentNo", cn, "taskId", t == null ? null : integer(t, "id"), "driverId", t == null ? null : integer(t, "driverId"),
                "statusCode", t == null ? 404 : integer(t, "statusCode"), "message", message);
    }

    /** POST /scan: a bulk scan (consignmentNos), an acceptance scan (statusCode) or a plain scan that takes the task. */
    private JsonObject scan(Req r) {
        JsonObject d = activeDriver(r);
        String companyId = str(d, "companyId");
        if (r.body.has("consignmentNos")) {
            int code = Integer.parseInt(str(r.body, "statusCode"));
            JsonArray results = new JsonArray();
            int ok = 0;
            for (JsonElement e : list(r.body, "consignmentNos")) {
                JsonObject t = byCn(companyId, e.getAsString());
                if (t != null) {
                    scanStatus(t, d, code);
                    ok++;
                }
                results.add(scanResult(e.getAsString(), t, t == null ? "Not found" : "Updated"));
            }
            return obj("statusCode", ok == results.size() ? 200 : 207, "message", ok + " of " + results.size() + " updated", "results", results);
        }
        String cn = str(r.body, "consignmentNo");
        JsonObject t = byCn(companyId, cn);
        if (str(r.body, "statusCode") != null) return accept(r, d, cn, t);
        if (t == null) throw new ApiError(404, "No task with consignment number " + cn);
        if (isOpen(t)) take(t, d, "ACCEPTED", 200);
        else if (!mine(t, d)) throw new ApiError(409, "Task " + cn + " belongs to another driver");
        if (!blank(str(r.body, "feedbackNote"))) t.addProperty("feedbackNote", str(r.body, "feedbackNote"));
        return scanResult(cn, t, "Scanned");
    }

    /** Acceptance at a counter: 100 books the parcel in (creating its order when needed), other codes update it. */
    private JsonObject accept(Req r, JsonObject d, String cn, JsonObject t) {
        int code = Integer.parseInt(str(r.body, "statusCode"));
        JsonObject company = s.companies.get(str(d, "companyId"));
        if (t == null && code != 100) throw new ApiError(404, "No task with consignment number " + cn);
        if (t == null) {
            JsonObject customer = s.services.findCustomer(company, cn);
            JsonObject nt = obj("cn", cn, "customerId", customer == null ? null : Integer.valueOf(str(customer, "id")),
                    "taskWaypoint", arr(obj("type", "PICKUP", "contact", r.body.get("origin")), obj("type", "DROPOFF", "contact", r.body.get("destination"))));
            t = task(create(company, nt));
        } else {
            if (child(r.body, "origin") != null || child(r.body, "destination") != null)
                for (JsonObject w : waypoints(t)) merge(w, child(r.body, "PICKUP".equals(str(w, "type")) ? "origin" : "destination"), null);
        }
        merge(t, r.body, Arrays.asList("itemType", "weight", "dimension", "cash", "serviceId", "note", "podName", "podNRIC", "podMobile"));
        if (integer(r.body, "serviceId") != null) t.addProperty("serviceName", s.services.serviceName(company, integer(r.body, "serviceId")));
        if (!blank(str(r.body, "issue"))) {
            t.addProperty("feedbackIssue", s.services.param(company, "issue", str(r.body, "issue")));
            t.addProperty("feedbackNote", str(r.body, "note"));
        }
        if (code != 100) scanStatus(t, d, code);
        return scanResult(cn, t, code == 100 ? "Accepted" : "Updated");
    }

    private JsonObject scanBag(Req r) {
        JsonObject d = activeDriver(r);
        String number = str(r.body, "number");
        if (blank(number)) throw new ApiError(400, "Missing bag number");
        JsonObject bag = bags.get(number);
        if (bag == null) bags.put(number, bag = obj("trackingNo", number, "companyId", str(d, "companyId"), "childrens", new JsonArray()));
        if (!str(bag, "companyId").equals(str(d, "companyId"))) throw new ApiError(409, "Bag " + number + " belongs to another company");
        bag.addProperty("driverId", integer(d, "id"));
        String action = str(r.body, "status"); // "check-in" / "check-out" leave the bag "checked-in" / "checked-out"
        if (!blank(action)) bag.addProperty("status", action.startsWith("check-") ? "checked-" + action.substring(6) : action);
        JsonArray details = new JsonArray();
        for (JsonElement e : list(r.body, "childNumbers")) {
            String child = e.getAsString();
            boolean known = false;
            for (JsonElement c : list(bag, "childrens")) known |= child.equals(str(c.getAsJsonObject(), "trackingNo"));
            if (!known) list(bag, "childrens").add(obj("trackingNo", child));
            JsonObject t = byCn(str(d, "companyId"), child);
            details.add(scanResult(child, t, t == null ? "Not found" : known ? "Already in bag" : "Added"));
        }
        return obj("consignmentNo", number, "driverId", integer(d, "id"), "statusCode", 200,
                "message", "Bag " + number + " " + str(bag, "status") + " with " + list(bag, "childrens").size() + " items", "childNumbers", details);
    }

    private JsonArray bagList(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        JsonArray out = new JsonArray();
        for (JsonObject b : bags.values())
            if (integer(d, "id").equals(integer(b, "driverId")) && (r.q("status") == null || r.q("status").equals(str(b, "status")))) out.add(b);
        return out;
    }

    private JsonArray track(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        String companyId = r.q("companyId") == null ? str(d, "companyId") : r.q("companyId");
        JsonArray out = new JsonArray();
        String cn = r.p.get("consignmentNo");
        for (JsonObject t : tasks.values())
            if (str(t, "companyId").equals(companyId) && (cn.equalsIgnoreCase(str(t, "cn")) || cn.equalsIgnoreCase(str(t, "orderId"))))
                out.add(obj("orderId", str(t, "orderId"), "consignmentNo", str(t, "cn")));
        return out;
    }

    /** The order's shipping label, a page for a browser: its numbers, then the sender and the recipient. */
    private Html label(Req r) {
        JsonObject t = byCn(r.q("companyId"), r.p.get("order_id"));
        if (t == null) throw new ApiError(404, "No order " + r.p.get("order_id"));
        StringBuilder body = new StringBuilder("<p>Order " + esc(str(t, "orderId")) + "<br>CN " + esc(str(t, "cn")) + "</p>");
        for (JsonObject w : waypoints(t))
            body.append("<p>").append("PICKUP".equals(str(w, "type")) ? "From: " : "To: ").append(esc(str(child(w, "contact"), "name")))
                    .append("<br>").append(esc(str(child(w, "contact"), "address1"))).append("</p>");
        return webPage("Shipping label", body.toString());
    }

    // ---------------------------------------------------------------- locations

    private JsonObject location(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        JsonObject coord = point(child(r.body, "coord")) != null ? child(r.body, "coord") : child(child(r.body, "device"), "coord");
        if (point(coord) == null) throw new ApiError(400, "Missing coord");
        JsonObject active = null;
        for (JsonObject t : tasks.values())
            if (mine(t, d) && "ACCEPTED".equals(str(t, "status"))) {
                t.add("lastCoordinate", coord);
                int code = integer(t, "statusCode");
                if (active == null || (code >= 400 && code < 1000)) active = t;
            }
        JsonObject entry = r.body.deepCopy();
        entry.add("coord", coord);
        if (blank(str(entry, "id"))) entry.addProperty("id", String.valueOf(s.nextId()));
        entry.addProperty("driverId", integer(d, "id"));
        entry.add("createdAt", tree(new Date()));
        if (active != null) entry.add("task", out(active, null));
        locations.computeIfAbsent(integer(d, "id"), k -> new ArrayList<>()).add(entry);
        return entry;
    }

    private JsonArray locationHistory(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        Date from = parseDate(r.q("dateFrom"), r.q("tz")), to = parseDate(r.q("dateTo"), r.q("tz"));
        JsonArray out = new JsonArray();
        for (JsonObject e : locations.getOrDefault(integer(d, "id"), new ArrayList<>())) {
            Date at = dateOf(e, "createdAt");
            if ((from == null || !at.before(from)) && (to == null || !at.after(to))) out.add(e);
        }
        return out;
    }
}
