// Stand-in replacement of the courier company's API server, for runs and tests: wallet, customers, messages, exams, summary, lookups.
package com.ixnorel.driver.stubs.courierapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import static com.ixnorel.driver.stubs.courierapi.CourierApiServer.*;

/** Wallets and customer top-ups, conversations, exams, the earnings summary and lookup lists. */
class Services {

    /** The labels of the status codes this server moves tasks through (see Tasks). */
    private static final String[][] STATUS_CODES = {{"100", "Open"}, {"110", "Assigned"}, {"200", "Accepted"},
            {"400", "Pickup on the way"}, {"450", "Arrived at pickup"}, {"475", "Pickup failed"}, {"500", "Picked up"},
            {"600", "Delivery on the way"}, {"625", "Arrived at drop-off"}, {"650", "Delivery failed"}, {"655", "Failed"},
            {"700", "Delivered"}, {"900", "Cancelled"}, {"1000", "Completed"}};

    private final CourierApiServer s;
    private final Map<Integer, List<JsonObject>> transactions = new HashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> topups = new LinkedHashMap<>();
    private final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    private final List<JsonObject> pushes = new ArrayList<>();
    private final Map<String, JsonObject> questionSets = new TreeMap<>();
    private final Map<Integer, JsonObject> exams = new HashMap<>();
    private final Map<Integer, List<JsonObject>> compliments = new HashMap<>();
    private final Map<Integer, List<JsonObject>> badges = new HashMap<>();
    /** Lookup lists: "country", "state", "city" shared; others per company id ("itemType/ID", ...). */
    private final Map<String, JsonArray> lookups = new HashMap<>();
    private final Map<String, Map<String, String>> params = new HashMap<>();

    Services(CourierApiServer s) {
        this.s = s;
        s.route("GET", "wallet/tx", true, r -> transactions(integer(s.accounts.myDriver(r), "id")));
        s.route("POST", "wallet/withdraw", true, this::withdraw);
        s.route("GET", "wallet/reload/personnel", false, this::reloadPage);
        s.route("POST", "wallet/reload/personnel", false, this::reload);
        s.route("GET", "wallet/reload/personnel/success", false, this::reloaded);
        s.route("GET", "wallet/reload/personnel/failed", false, r -> webPage("Top-up failed", "<p>The amount was refused; your wallet is unchanged.</p>"));
        s.route("GET", "wallet/custTopup", true, this::topup);
        s.route("POST", "wallet/custTopup", true, this::confirmTopup);
        s.route("POST", "scan/checkCustomer", true, this::checkCustomer);
        s.route("GET", "message/inbox", true, this::inbox);
        s.route("GET", "message/{conversation_id}", true, this::messages);
        s.route("POST", "message/{conversation_id}", true, this::send);
        s.route("POST", "message/{conversation_id}/attachment", true, this::attach);
        s.route("GET", "message/{conversation_id}/attachments", true, r -> list(conversation(r), "attachments"));
        s.route("GET", "message/{conversation_id}/attachment/{attachment_id}", true, this::attachment);
        s.route("POST", "fcm/send", true, this::push);
        s.route("GET", "exam/guide", false, r -> webPage("Partner guide", "<p>Take the exam once your profile, vehicle and documents are in."
                + " Claim open tasks, pick up first, then deliver; take the proof of delivery at the door.</p>"));
        s.route("GET", "system/terms", false, r -> webPage("Terms of service", "<p>Drivers deliver the parcels they accept with care and on time."
                + " Earnings are credited to the wallet when a task is done; withdrawals go to the bank account on the profile.</p>"));
        s.route("POST", "exam/start", true, this::startExam);
        s.route("GET", "exam/{exam_id}", true, this::questions);
        s.route("POST", "exam/{exam_id}/{question_id}", true, this::answer);
        s.route("GET", "exam/{exam_id}/end", true, this::endExam);
        s.route("GET", "driver/summary", true, this::summary);
        s.route("GET", "driver/compliment", true, r -> paginator(compliments, r));
        s.route("GET", "driver/badge", true, r -> paginator(badges, r));
        s.route("GET", "parameters/q/country", false, r -> lookup("country"));
        s.route("GET", "parameters/q/state", false, r -> filter(lookup("state"), "countryCode", r.q("countryCode"), null, null));
        s.route("GET", "parameters/q/city", false, r -> filter(lookup("city"), "countryCode", r.q("countryCode"), "city", r.q("city")));
        s.route("GET", "fleet/opsphone", true, r -> lookup("opsPhone/" + companyId(r)));
        s.route("GET", "fleet/task-params", true, r -> params(companyId(r), r.q("type")));
        s.route("GET", "service/itemTypes", true, r -> CourierApiServer.page(Accounts.objects(lookup("itemType/" + companyId(r))), r, 1000));
        s.route("GET", "service/serviceCompanies", true, r -> lookup("serviceCompany/" + companyId(r)));
    }

    private String companyId(Req r) {
        return str(r.user, "companyId");
    }

    // ---------------------------------------------------------------- lookups

    void addLookup(JsonObject company, String kind, JsonElement value) {
        switch (kind) {
            case "country":
            case "state":
            case "city":
                lookup(kind).add(value);
                break;
            case "itemType":
            case "serviceCompany":
            case "opsPhone":
                lookup(kind + "/" + str(company, "id")).add(value);
                break;
            case "issue":
                params.computeIfAbsent(str(company, "id") + "/issue", k -> new LinkedHashMap<>())
                        .put(str(value.getAsJsonObject(), "code"), str(value.getAsJsonObject(), "label"));
                break;
            default:
                throw new ApiError(400, "Unknown lookup kind " + kind);
        }
    }

    private JsonArray lookup(String key) {
        return lookups.computeIfAbsent(key, k -> new JsonArray());
    }

    private static JsonArray filter(JsonArray all, String key, String value, String containsKey, String contains) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Accounts.objects(all))
            if ((value == null || value.equalsIgnoreCase(str(o, key)))
                    && (contains == null || String.valueOf(str(o, containsKey)).toLowerCase(Locale.ROOT).contains(contains.toLowerCase(Locale.ROOT)))) out.add(o);
        return out;
    }

    private Map<String, String> params(String companyId, String type) {
        if ("taskStatusCodes".equals(type)) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String[] c : STATUS_CODES) m.put(c[0], c[1]);
            return m;
        }
        return params.getOrDefault(companyId + "/" + type, new LinkedHashMap<>());
    }

    /** The label of a task parameter code (e.g. an issue), or the code itself. */
    String param(JsonObject company, String type, String code) {
        String label = params(str(company, "id"), type).get(code);
        return label == null ? code : label;
    }

    String serviceName(JsonObject company, Integer id) {
        for (JsonObject o : Accounts.objects(lookup("serviceCompany/" + str(company, "id"))))
            if (id.equals(integer(o, "id"))) return str(o, "name");
        throw new ApiError(400, "Unknown service " + id);
    }

    // ---------------------------------------------------------------- wallet

    /** Books a transaction on the driver's wallet and moves its balance. */
    void post(int driverId, double amount, String currency, String desc, String ref, String kind) {
        JsonObject d = s.accounts.driver(driverId), balance = child(d, "walletBalance");
        if (currency == null) currency = str(balance, "currency");
        balance.addProperty("amount", round2(num(balance, "amount") + amount));
        transactions.computeIfAbsent(driverId, k -> new ArrayList<>()).add(obj("amount", String.format(Locale.US, "%.2f", amount),
                "currency", currency, "desc", desc, "ref", ref, "status", "withdraw".equals(kind) ? 0 : 1, "timestamp", new Date(), "kind", kind));
    }

    JsonArray transactions(int driverId) {
        List<JsonObject> mine = new ArrayList<>(transactions.getOrDefault(driverId, new ArrayList<>()));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
        return out;
    }

    private static JsonObject balanceOf(JsonObject d) {
        JsonObject b = child(d, "walletBalance");
        return obj("currency", str(b, "currency"), "value", num(b, "amount"));
    }

    private JsonObject withdraw(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        Double amount = num(r.body, "amount");
        Integer accountId = integer(r.body, "accountId");
        if (amount == null || amount <= 0) throw new ApiError(400, "Enter an amount to withdraw");
        if (accountId != null && !accountId.equals(integer(d, "walletId"))) throw new ApiError(403, "Not your wallet");
        if (blank(str(r.body, "accountNumber")) || blank(str(r.body, "bankName"))) throw new ApiError(400, "Bank details are required");
        if (amount > num(child(d, "walletBalance"), "amount")) throw new ApiError(400, "The amount is more than your wallet balance");
        String acc = str(r.body, "accountNumber");
        String ref = "W" + s.nextId();
        post(integer(d, "id"), -amount, null, "Withdrawal to " + str(r.body, "bankName") + " ****" + acc.substring(Math.max(0, acc.length() - 4)), ref, "withdraw");
        return obj("id", ref, "amount", amount, "status", 0, "walletBalance", balanceOf(d));
    }

    /** The driver named by personnelId, once jwt is checked as a live token of that driver's own account. */
    private JsonObject reloadDriver(Req r) {
        Session t = s.sessions.get(r.q("jwt"));
        if (t == null || t.expiresAt <= System.currentTimeMillis() || !String.valueOf(s.accounts.driverIdOf(t.userId)).equals(r.q("personnelId")))
            throw new ApiError(401, "Invalid or expired token");
        return s.accounts.driver(Integer.parseInt(r.q("personnelId")));
    }

    /** The reload page: the balance and a form that posts the amount back to this address. */
    private Html reloadPage(Req r) {
        JsonObject b = child(reloadDriver(r), "walletBalance");
        return webPage("Wallet top-up", "<p>Balance: " + esc(str(b, "currency")) + " " + esc(str(b, "amount")) + "</p><form method=\"post\">"
                + "<label>Amount <input name=\"amount\" inputmode=\"decimal\"></label> <button type=\"submit\">Top up</button></form>");
    }

    /** Credits the driver with a positive amount and ends on the success address; any other amount ends on the failure one. */
    private Html reload(Req r) {
        JsonObject d = reloadDriver(r);
        String amount = String.valueOf(r.field("amount")).trim();
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) return redirect(r.path + "/failed");
        String ref = "R" + s.nextId();
        post(integer(d, "id"), Double.parseDouble(amount), null, "Wallet top-up", ref, "reload");
        return redirect(r.path + "/success?ref=" + ref);
    }

    private Html reloaded(Req r) {
        for (List<JsonObject> booked : transactions.values())
            for (JsonObject tx : booked)
                if ("reload".equals(str(tx, "kind")) && str(tx, "ref").equals(r.q("ref")))
                    return webPage("Top-up done", "<p>" + esc(str(tx, "currency")) + " " + esc(str(tx, "amount")) + " added to your wallet (" + esc(str(tx, "ref")) + ").</p>");
        throw new ApiError(404, "No top-up " + r.q("ref"));
    }

    String addCustomer(JsonObject company, String accountNo, String name, String email, String phone) {
        String id = String.valueOf(s.nextId());
        customers.put(id, obj("id", id, "accountNo", accountNo, "name", name, "email", email, "phone", phone,
                "walletBalance", "0.00", "companyId", str(company, "id")));
        return id;
    }

    JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null) throw new ApiError(404, "No customer " + id);
        return c;
    }

    /** The customer whose account number or id is the code, or whose order has that consignment number. */
    JsonObject findCustomer(JsonObject company, String code) {
        for (JsonObject c : customers.values())
            if (str(c, "companyId").equals(str(company, "id")) && (code.equalsIgnoreCase(str(c, "accountNo")) || code.equals(str(c, "id")))) return c;
        JsonObject t = s.tasks.byCn(str(company, "id"), code);
        return t == null || integer(t, "customerId") == null ? null : customers.get(String.valueOf(integer(t, "customerId")));
    }

    private JsonObject checkCustomer(Req r) {
        JsonObject c = blank(str(r.body, "consignmentNo")) ? null : findCustomer(s.companies.get(companyId(r)), str(r.body, "consignmentNo"));
        if (c == null) throw new ApiError(404, "No customer for " + str(r.body, "consignmentNo"));
        return c;
    }

    String requestTopup(String customerId, double amount) {
        JsonObject c = customer(customerId);
        if (amount <= 0) throw new ApiError(400, "Top-up amount must be positive");
        String id = String.valueOf(s.nextId()), code;
        do code = s.randomDigits(8); while (topupByCode(code) != null);
        Date now = new Date();
        topups.put(id, obj("id", id, "code", code, "status", 0, "amount", obj("amount", amount, "currency", str(s.companies.get(str(c, "companyId")), "currency")),
                "customerId", customerId, "companyId", str(c, "companyId"), "createdAt", now, "expiredAt", new Date(now.getTime() + 24 * 3600_000L)));
        return code;
    }

    private JsonObject topupByCode(String code) {
        for (JsonObject t : topups.values()) if (str(t, "code").equals(code)) return t;
        return null;
    }

    private JsonObject topupView(JsonObject t, JsonObject d) {
        JsonObject o = t.deepCopy();
        o.add("customer", customer(str(t, "customerId")));
        o.add("personnelWalletBalance", balanceOf(d));
        return o;
    }

    private JsonObject topup(Req r) {
        JsonObject d = s.accounts.myDriver(r), t = r.q("code") == null ? null : topupByCode(r.q("code"));
        if (t == null || !str(t, "companyId").equals(str(d, "companyId"))) throw new ApiError(404, "No top-up with code " + r.q("code"));
        return topupView(t, d);
    }

    /** The driver takes the customer's cash: the customer's wallet is credited, the driver's debited. */
    private JsonObject confirmTopup(Req r) {
        JsonObject d = s.accounts.myDriver(r), t = topups.get(str(r.body, "id"));
        if (t == null || !str(t, "code").equals(str(r.body, "code")) || !str(t, "companyId").equals(str(d, "companyId")))
            throw new ApiError(404, "No such top-up");
        if (integer(t, "status") != 0) throw new ApiError(409, "This top-up is already done");
        if (dateOf(t, "expiredAt").before(new Date())) throw new ApiError(409, "This top-up has expired");
        double amount = num(child(t, "amount"), "amount");
        if (amount > num(child(d, "walletBalance"), "amount")) throw new ApiError(400, "Your wallet balance is too low for this top-up");
        JsonObject c = customer(str(t, "customerId"));
        post(integer(d, "id"), -amount, str(child(t, "amount"), "currency"), "Top-up for " + str(c, "name"), str(t, "id"), "topup");
        c.addProperty("walletBalance", String.format(Locale.US, "%.2f", Double.parseDouble(str(c, "walletBalance")) + amount));
        t.addProperty("status", 1);
        t.add("completedAt", tree(new Date()));
        t.addProperty("agentId", String.valueOf(integer(d, "id")));
        t.addProperty("agentName", str(r.user, "name"));
        return topupView(t, d);
    }

    // ---------------------------------------------------------------- conversations

    String openConversation(int driverId, String title) {
        JsonObject d = s.accounts.driver(driverId);
        String id = String.valueOf(s.nextId());
        conversations.put(id, obj("id", id, "name", title, "userId", str(d, "userId"), "messages", new JsonArray(), "attachments", new JsonArray()));
        return id;
    }

    JsonObject conversation(String id) {
        JsonObject c = conversations.get(id);
        if (c == null) throw new ApiError(404, "No conversation " + id);
        return c;
    }

    private JsonObject conversation(Req r) {
        JsonObject c = conversations.get(r.p.get("conversation_id"));
        if (c == null || !str(r.user, "id").equals(str(c, "userId"))) throw new ApiError(404, "No conversation " + r.p.get("conversation_id"));
        return c;
    }

    JsonObject postMessage(String conversationId, String userId, String senderName, String text, List<JsonObject> attachments) {
        JsonObject c = conversations.get(conversationId);
        if (c == null) throw new ApiError(404, "No conversation " + conversationId);
        if (blank(text) && attachments.isEmpty()) throw new ApiError(400, "Empty message");
        Date now = new Date();
        JsonObject m = obj("id", String.valueOf(s.nextId()), "conversationId", conversationId, "userId", userId == null ? "ops" : userId,
                "text", text, "attachment", attachments, "createdAt", now);
        list(c, "messages").add(m);
        c.addProperty("last_text", blank(text) ? "[attachment]" : text);
        c.addProperty("last_name", senderName);
        c.add("last_date", tree(now));
        c.addProperty("last_status", 0);
        return m;
    }

    private JsonArray inbox(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : conversations.values()) if (str(r.user, "id").equals(str(c, "userId"))) mine.add(c);
        mine.sort(Comparator.comparing((JsonObject c) -> String.valueOf(str(c, "last_date"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : mine)
            out.add(obj("id", str(c, "id"), "name", str(c, "name"), "last_text", str(c, "last_text"), "last_name", str(c, "last_name"),
                    "last_date", c.get("last_date"), "last_status", c.get("last_status"), "last_pic", str(c, "last_pic")));
        return out;
    }

    private JsonArray messages(Req r) {
        JsonArray all = list(conversation(r), "messages"), out = new JsonArray();
        int limit = r.q("limit") == null ? all.size() : Integer.parseInt(r.q("limit"));
        for (int i = Math.max(0, all.size() - limit); i < all.size(); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject send(Req r) {
        JsonObject c = conversation(r);
        List<JsonObject> attached = new ArrayList<>();
        for (JsonElement id : list(r.body, "attachmentIds")) {
            JsonObject found = null;
            for (JsonObject a : Accounts.objects(list(c, "attachments"))) if (str(a, "id").equals(id.getAsString())) found = a;
            if (found == null) throw new ApiError(400, "Unknown attachment " + id.getAsString());
            attached.add(found);
        }
        return postMessage(str(c, "id"), str(r.user, "id"), str(r.user, "name"), str(r.body, "text"), attached);
    }

    private JsonObject attach(Req r) {
        JsonObject c = conversation(r);
        if (r.files.isEmpty()) throw new ApiError(400, "No file sent");
        JsonObject a = obj("id", String.valueOf(s.nextId()), "path", s.saveFile("chat/" + str(c, "id"), r.files.get(0)), "caption", r.form.get("caption"));
        list(c, "attachments").add(a);
        return a;
    }

    private JsonObject attachment(Req r) {
        for (JsonObject a : Accounts.objects(list(conversation(r), "attachments"))) if (str(a, "id").equals(r.p.get("attachment_id"))) return a;
        throw new ApiError(404, "No attachment " + r.p.get("attachment_id"));
    }

    /** A push relayed to a registered device token ("to"). */
    private JsonObject push(Req r) {
        String to = str(r.body, "to");
        boolean known = false;
        for (String userId : s.users.keySet()) known |= s.accounts.fcmTokensOf(userId).contains(to);
        // This stub only stores the body and sends nothing to any device, unlike FCM's legacy
        // send, which delivers the message and also answers with canonical_ids and a results array
        // with one entry per token.
        pushes.add(r.body);
        return obj("multicast_id", s.nextId(), "success", known ? 1 : 0, "failure", known ? 0 : 1);
    }

    // ---------------------------------------------------------------- exams

    void addQuestion(JsonObject company, int setId, int passPercentage, String question, List<String> choices, List<String> answers) {
        JsonObject set = questionSets.computeIfAbsent(str(company, "id") + "/" + setId, k -> obj("setId", setId, "questions", new JsonArray()));
        set.addProperty("passPercentage", passPercentage);
        list(set, "questions").add(obj("id", s.nextId(), "question", question, "choices", choices, "answers", answers));
    }

    private JsonObject startExam(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        Integer setId = integer(r.body, "questionSetId");
        JsonObject set = null;
        for (Map.Entry<String, JsonObject> e : questionSets.entrySet())
            if (e.getKey().startsWith(str(d, "companyId") + "/") && (setId == null || setId.equals(integer(e.getValue(), "setId"))) && set == null)
                set = e.getValue();
        if (set == null) throw new ApiError(404, "No exam for this company");
        int id = s.nextId(), total = list(set, "questions").size();
        exams.put(id, obj("id", id, "driverId", integer(d, "id"), "set", set, "answers", new JsonObject()));
        return obj("id", id, "total", total, "passScore", integer(set, "passPercentage"));
    }

    private JsonObject exam(Req r) {
        JsonObject e = exams.get(Integer.valueOf(r.p.get("exam_id")));
        if (e == null || !integer(e, "driverId").equals(integer(s.accounts.myDriver(r), "id"))) throw new ApiError(404, "No exam " + r.p.get("exam_id"));
        return e;
    }

    private JsonArray questions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject q : Accounts.objects(list(child(exam(r), "set"), "questions")))
            out.add(obj("id", integer(q, "id"), "question", str(q, "question"), "choices", q.get("choices")));
        return out;
    }

    private Integer answer(Req r) {
        JsonObject e = exam(r);
        if (e.has("result")) throw new ApiError(409, "The exam has ended");
        JsonObject question = null;
        for (JsonObject q : Accounts.objects(list(child(e, "set"), "questions"))) if (r.p.get("question_id").equals(str(q, "id"))) question = q;
        if (question == null) throw new ApiError(404, "No question " + r.p.get("question_id"));
        child(e, "answers").add(r.p.get("question_id"), list(r.body, "answer"));
        return right(question, list(r.body, "answer")) ? 1 : 0;
    }

    /** Whether the given answers are the question's answers, in any order. */
    private static boolean right(JsonObject q, JsonElement given) {
        List<String> a = new ArrayList<>(), b = new ArrayList<>();
        for (JsonElement x : given.getAsJsonArray()) a.add(x.getAsString());
        for (JsonElement x : list(q, "answers")) b.add(x.getAsString());
        a.sort(null);
        b.sort(null);
        return a.equals(b);
    }

    private JsonObject endExam(Req r) {
        JsonObject e = exam(r);
        if (e.has("result")) return child(e, "result");
        JsonObject set = child(e, "set");
        int score = 0, total = 0;
        for (JsonObject q : Accounts.objects(list(set, "questions"))) {
            total++;
            JsonElement given = child(e, "answers").get(str(q, "id"));
            if (given != null && right(q, given)) score++;
        }
        int percent = total == 0 ? 0 : score * 100 / total, pass = integer(set, "passPercentage");
        JsonObject d = s.accounts.driver(integer(e, "driverId"));
        if (percent >= pass) {
            d.addProperty("exam", 1);
            s.accounts.refreshDriverState(d);
        }
        JsonObject result = obj("id", String.valueOf(integer(e, "id")), "score", score, "totalScore", total, "scorePercentage", percent,
                "passPercentage", String.valueOf(pass), "status", percent >= pass ? 1 : 0);
        e.add("result", result);
        return result;
    }

    // ---------------------------------------------------------------- summary and profile

    double earned(int driverId) {
        double sum = 0;
        for (JsonObject t : transactions.getOrDefault(driverId, new ArrayList<>())) if ("earning".equals(str(t, "kind"))) sum += num(t, "amount");
        return sum;
    }

    private static JsonObject money(String currency, double v) {
        return obj("currency", currency, "value", String.format(Locale.US, "%.2f", v));
    }

    /** Totals over the driver's tasks completed and wallet entries booked between dateStart and dateEnd (all time without them). */
    private JsonObject summary(Req r) {
        JsonObject d = s.accounts.myDriver(r);
        String tz = r.q("tz") == null ? "UTC" : r.q("tz"), currency = str(child(d, "walletBalance"), "currency");
        Date from = parseDate(r.q("dateStart"), tz), to = parseDate(r.q("dateEnd"), tz);
        int count = 0, points = 0;
        double km = 0, kg = 0, cod = 0, minutes = 0, potential = 0;
        for (JsonObject t : s.tasks.tasks.values()) {
            if (!integer(d, "id").equals(integer(t, "driverId"))) continue;
            String status = str(t, "status");
            if (status.equals("PENDING") || status.equals("ACCEPTED")) potential += amount(t, "price", "amount");
            Date start = null, end = null;
            for (JsonObject w : Tasks.waypoints(t)) {
                Date in = dateOf(w, "checkinTime"), out = dateOf(w, "checkoutTime");
                if (in != null && (start == null || in.before(start))) start = in;
                if (out != null && (end == null || out.after(end))) end = out;
            }
            if (!status.equals("DONE") || end == null || (from != null && end.before(from)) || (to != null && end.after(to))) continue;
            count++;
            points += Tasks.waypoints(t).size();
            km += amount(t, "distance", "value");
            kg += amount(t, "weight", "value");
            cod += amount(t, "cash", "amount");
            if (start != null) minutes += (end.getTime() - start.getTime()) / 60000.0;
        }
        double earning = 0, cost = 0;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone(tz));
        Map<String, Double> perDay = new TreeMap<>();
        for (JsonObject tx : transactions.getOrDefault(integer(d, "id"), new ArrayList<>())) {
            Date at = dateOf(tx, "timestamp");
            if ((from != null && at.before(from)) || (to != null && at.after(to))) continue;
            double v = num(tx, "amount");
            if ("earning".equals(str(tx, "kind"))) {
                earning += v;
                perDay.merge(day.format(at), v, Double::sum);
            } else if ("cost".equals(str(tx, "kind"))) cost -= v;
        }
        if (from != null && to != null)
            for (long t = from.getTime(); t <= to.getTime() && perDay.size() < 400; t += 24 * 3600_000L) perDay.putIfAbsent(day.format(new Date(t)), 0.0);
        JsonArray earnings = new JsonArray();
        for (Map.Entry<String, Double> e : perDay.entrySet())
            earnings.add(obj("date", parseDate(e.getKey(), tz), "amount", obj("currency", currency, "value", String.valueOf(Math.round(e.getValue())))));
        double hours = minutes / 60;
        return obj("walletBalance", balanceOf(d), "totalEarning", money(currency, earning), "earningPotential", money(currency, potential),
                "totalScore", integer(d, "totalScore"), "totalLoad", obj("value", String.format(Locale.US, "%.2f", kg), "unit", "kg"),
                "cod", money(currency, cod), "totalTask", count, "timePerTask", count == 0 ? 0.0 : round2(minutes / count),
                "totalMileage", (int) Math.round(km), "totalTime", String.valueOf(Math.round(minutes)),
                "timePerPoint", String.format(Locale.US, "%.1f", points == 0 ? 0 : minutes / points),
                "avgSpeed", obj("value", String.format(Locale.US, "%.1f", minutes < 1 ? 0 : km / hours), "unit", "km/h"),
                "totalTip", money(currency, 0), "totalCost", money(currency, cost), "totalCredited", money(currency, earning - cost),
                "earnings", earnings);
    }

    void addCompliment(int driverId, String name, String comment) {
        s.accounts.driver(driverId);
        compliments.computeIfAbsent(driverId, k -> new ArrayList<>()).add(obj("name", name, "comment", comment, "createdAt", new Date()));
    }

    void awardBadge(int driverId, String name, String altName, String pic) {
        s.accounts.driver(driverId);
        badges.computeIfAbsent(driverId, k -> new ArrayList<>()).add(obj("name", name, "altName", altName, "pic", pic));
    }

    /** Newest first, "limit" of them, with the total count. */
    private JsonObject paginator(Map<Integer, List<JsonObject>> by, Req r) {
        List<JsonObject> all = by.getOrDefault(integer(s.accounts.myDriver(r), "id"), new ArrayList<>());
        int limit = r.q("limit") == null ? all.size() : Integer.parseInt(r.q("limit"));
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) out.add(all.get(i));
        return obj("data", out, "total", all.size());
    }
}
