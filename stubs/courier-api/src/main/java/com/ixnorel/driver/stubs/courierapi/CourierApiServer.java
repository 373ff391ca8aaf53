// Stand-in replacement of the courier company's API server, for runs and tests: plain JDK HTTP server on 127.0.0.1, state in memory.
package com.ixnorel.driver.stubs.courierapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The courier company's REST API as the app calls it (rest/resources/*Resource.java). Paths are
 * served both under /v1.0/ and at the host root. Every answer is built from what the server was
 * sent and what it holds; tests and the start script seed it through the public methods below,
 * which run the same logic as the matching HTTP calls.
 */
public class CourierApiServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** A failed call: HTTP status and message, sent in the ApiResponse error object. */
    static class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String message) {
            this(status, "ERR_" + status, message);
        }

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One uploaded file of a multipart request. */
    static class Part {
        String name, fileName, type;
        byte[] data;
    }

    /** A parsed request: path parameters, query, JSON body or multipart fields, caller. */
    static class Req {
        String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, String> form = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String token;
        JsonObject user;

        String q(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A multipart text field, or the same key of the JSON body. */
        String field(String k) {
            return form.containsKey(k) ? form.get(k) : str(body, k);
        }
    }

    /** A list answer with its paging numbers. */
    static class Page {
        final JsonArray data;
        final int page, pageTotal, total;

        Page(JsonArray data, int page, int pageTotal, int total) {
            this.data = data;
            this.page = page;
            this.pageTotal = pageTotal;
            this.total = total;
        }
    }

    /** A web page answer (HTML for a browser or WebView), or a redirect (303) to location. */
    static class Html {
        final int status;
        final String body, location;

        Html(int status, String body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        String method;
        String[] parts;
        boolean auth;
        Handler handler;
        int literals;
    }

    /** One issued access token. */
    static class Session {
        String userId, accessToken, refreshToken;
        long expiresAt;
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtKey = new byte[32];
    private int nextId = 1000;
    long tokenLifetimeMillis = 3600_000L;

    // State, shared by the handler classes of this package.
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<Integer, JsonObject> drivers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    final Accounts accounts;
    final Tasks tasks;
    final Services services;
    /** Google's token server and People API, served under /google/ (stubs/google-api). */
    public final com.ixnorel.driver.stubs.google.GoogleApiServer google = new com.ixnorel.driver.stubs.google.GoogleApiServer(this::randomToken);

    private CourierApiServer() {
        random.nextBytes(jwtKey);
        accounts = new Accounts(this);
        tasks = new Tasks(this);
        services = new Services(this);
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static CourierApiServer start(int port) throws IOException {
        CourierApiServer s = new CourierApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::exchange);
        s.http.createContext("/google/", s.google::exchange);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "courier-api");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The host root, e.g. "http://127.0.0.1:PORT/"; the API itself is under baseUrl() + "v1.0/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last verification or reset code the server "sent" to this e-mail address or phone number. */
    public synchronized String lastCode(String emailOrPhone) {
        return emailOrPhone == null ? null : codes.get(emailOrPhone.trim().toLowerCase(Locale.ROOT));
    }

    /** Adds a company (code is what the app sends as companyCode); returns its id. */
    public synchronized String addCompany(String code, String name, String currency) {
        return accounts.addCompany(code, name, currency);
    }

    /**
     * Registers a user and its driver as POST user/register does, then verifies the account with the
     * code sent to it (as POST auth/verify/email|mobile and auth/verify do); returns the driver id.
     */
    public synchronized int registerUser(String companyCode, String name, String email, String mobile, String password) {
        accounts.register(obj("companyCode", companyCode, "name", name, "email", email, "mobile", mobile, "password", password));
        String username = email != null ? email : mobile;
        accounts.verifyUser(companyCode, username);
        return driverIdOfUsername(companyCode, username);
    }

    /** The driver id of a registered user name (e-mail or mobile) in a company, or -1. */
    public synchronized int driverIdOfUsername(String companyCode, String username) {
        JsonObject u = accounts.findUser(accounts.company(companyCode), username);
        Integer id = u == null ? null : accounts.driverIdOf(str(u, "id"));
        return id == null ? -1 : id;
    }

    /** Operations side: sets driver fields the app may not set itself (status, exam, training, ...). */
    public synchronized void updateDriver(int driverId, String driverJson) {
        accounts.adminUpdateDriver(driverId, JsonParser.parseString(driverJson).getAsJsonObject());
    }

    /** Operations side: approves a driver (status ACTIVE = 1). */
    public synchronized void activateDriver(int driverId) {
        updateDriver(driverId, "{\"status\":1}");
    }

    /** A copy of the driver as GET driver returns it. */
    public synchronized String driverJson(int driverId) {
        return GSON.toJson(accounts.driver(driverId));
    }

    /** Links a social login (provider + the id the app sends) to a user, as the courier's account page does. */
    public synchronized void linkSocialAccount(String companyCode, String provider, String socialId, String username) {
        accounts.linkSocial(companyCode, provider, socialId, username);
    }

    /** Makes every access token issued so far expire now, so the next call gets 401 and the app refreshes. */
    public synchronized void expireAccessTokens() {
        for (Session s : sessions.values()) s.expiresAt = 0;
    }

    /**
     * Creates a task for a company from TaskModel JSON (waypoints under "taskWaypoint", a secret
     * proof-of-delivery PIN under "podPin"); it starts OPEN unless "driverId" assigns it. Returns its id.
     */
    public synchronized int createTask(String companyCode, String taskJson) {
        return tasks.create(accounts.company(companyCode), JsonParser.parseString(taskJson).getAsJsonObject());
    }

    /** Creates an OPEN pickup-and-drop-off task; returns its id. */
    public synchronized int createTask(String companyCode, String cn, double price, String pickupName, double pickupLat, double pickupLng,
                                       String dropName, double dropLat, double dropLng) {
        String currency = str(accounts.company(companyCode), "currency");
        JsonObject t = obj("cn", cn, "price", obj("amount", price, "currency", currency),
                "taskWaypoint", arr(
                        obj("type", "PICKUP", "contact", obj("name", pickupName), "coord", obj("lat", String.valueOf(pickupLat), "lng", String.valueOf(pickupLng))),
                        obj("type", "DROPOFF", "contact", obj("name", dropName), "coord", obj("lat", String.valueOf(dropLat), "lng", String.valueOf(dropLng)))));
        return tasks.create(accounts.company(companyCode), t);
    }

    /** Operations side: assigns a task to a driver (ASSIGNED, waiting for the driver's confirm). */
    public synchronized void assignTask(int taskId, int driverId) {
        tasks.assign(taskId, driverId);
    }

    /** A copy of a task as GET tasks/{id} returns it. */
    public synchronized String taskJson(int taskId) {
        return GSON.toJson(tasks.task(taskId));
    }

    /**
     * Adds a lookup entry: country {countryCode,name}, state {state,countryCode}, city {city,state,countryCode} (companyCode may
     * be null); per company itemType {name}, serviceCompany {id,name}, opsPhone (a JSON string), issue {code,label}.
     */
    public synchronized void addLookup(String companyCode, String kind, String json) {
        services.addLookup(companyCode == null ? null : accounts.company(companyCode), kind, JsonParser.parseString(json));
    }

    /** Adds a customer who can top up through drivers; returns the customer id. */
    public synchronized String addCustomer(String companyCode, String accountNo, String name, String email, String phone) {
        return services.addCustomer(accounts.company(companyCode), accountNo, name, email, phone);
    }

    /** A customer asks for a top-up; returns the code the customer shows the driver. */
    public synchronized String requestCustomerTopup(String customerId, double amount) {
        return services.requestTopup(customerId, amount);
    }

    /** A customer's JSON (with its wallet balance). */
    public synchronized String customerJson(String customerId) {
        return GSON.toJson(services.customer(customerId));
    }

    /** Adds an exam question to a question set of a company; passPercentage applies to the whole set. */
    public synchronized void addExamQuestion(String companyCode, int questionSetId, int passPercentage, String question,
                                             List<String> choices, List<String> correctAnswers) {
        services.addQuestion(accounts.company(companyCode), questionSetId, passPercentage, question, choices, correctAnswers);
    }

    /** Operations open a conversation with a driver; returns its id. */
    public synchronized String openConversation(int driverId, String title) {
        return services.openConversation(driverId, title);
    }

    /** Operations (sender name) write into a conversation. */
    public synchronized void postOpsMessage(String conversationId, String senderName, String text) {
        services.postMessage(conversationId, null, senderName, text, new ArrayList<>());
    }

    /** A conversation with its messages and attachments. */
    public synchronized String conversationJson(String conversationId) {
        return GSON.toJson(services.conversation(conversationId));
    }

    /** A customer compliments a driver. */
    public synchronized void addCompliment(int driverId, String customerName, String comment) {
        services.addCompliment(driverId, customerName, comment);
    }

    /** Operations award a badge to a driver. */
    public synchronized void awardBadge(int driverId, String name, String altName, String pic) {
        services.awardBadge(driverId, name, altName, pic);
    }

    /** The driver's wallet transactions, newest first, as GET wallet/tx returns them. */
    public synchronized String walletJson(int driverId) {
        return GSON.toJson(services.transactions(driverId));
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        r.parts = segments(path);
        r.auth = auth;
        r.handler = h;
        for (String s : r.parts) if (!s.startsWith("{")) r.literals++;
        routes.add(r);
    }

    /** Path segments without the leading "v1.0", so relative and root-based paths meet. */
    private static String[] segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        if (!out.isEmpty() && out.get(0).equals("v1.0")) out.remove(0);
        return out.toArray(new String[0]);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        Html page = null;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getPath();
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            String[] segs = segments(r.path);
            if (r.method.equals("GET") && segs.length > 1 && segs[0].equals("files")) {
                serveFile(ex, String.join("/", segs));
                return;
            }
            Route best = null;
            for (Route rt : routes) {
                if (!rt.method.equals(r.method) || rt.parts.length != segs.length) continue;
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++)
                    ok = rt.parts[i].startsWith("{") || rt.parts[i].equals(segs[i]);
                if (ok && (best == null || rt.literals > best.literals)) best = rt;
            }
            if (best == null) throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
            for (int i = 0; i < segs.length; i++)
                if (best.parts[i].startsWith("{")) r.p.put(best.parts[i].substring(1, best.parts[i].length() - 1), segs[i]);
            readBody(ex, r);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
            Object result;
            synchronized (this) {
                Session s = r.token == null ? null : sessions.get(r.token);
                if (s != null && s.expiresAt > System.currentTimeMillis()) r.user = users.get(s.userId);
                if (best.auth && r.user == null) throw new ApiError(401, "Invalid or expired token");
                result = best.handler.handle(r);
            }
            if (result instanceof Html) {
                page = (Html) result;
                status = page.status;
            }
            out = envelope(page == null ? result : null);
        } catch (ApiError e) {
            status = e.status;
            out = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = e instanceof IllegalStateException || e instanceof NumberFormatException || e instanceof UnsupportedOperationException
                    || e instanceof ClassCastException || e instanceof com.google.gson.JsonParseException ? 400 : 500;
            out = error("ERR_" + status, "Bad request: " + e);
        }
        byte[] bytes = (page == null ? GSON.toJson(out) : page.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page == null ? "application/json" : "text/html") + "; charset=utf-8");
        if (page != null && page.location != null) ex.getResponseHeaders().set("Location", page.location);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The ApiResponse JSON: data plus paging numbers. */
    static JsonObject envelope(Object result) {
        JsonObject o = new JsonObject();
        if (result instanceof Page) {
            Page pg = (Page) result;
            o.add("data", pg.data);
            o.addProperty("page", pg.page);
            o.addProperty("pageTotal", pg.pageTotal);
            o.addProperty("total", pg.total);
        } else {
            o.add("data", result == null ? JsonNull.INSTANCE : tree(result));
        }
        return o;
    }

    /** A plain HTML page: the title as its heading, then the body (HTML). */
    static Html webPage(String title, String body) {
        return new Html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>", null);
    }

    /** Sends the browser on to another address of this server (303, so a form post ends in a GET). */
    static Html redirect(String location) {
        return new Html(303, "<a href=\"" + esc(location) + "\">" + esc(location) + "</a>", location);
    }

    /** Text made safe to stand in HTML. */
    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.add("error", obj("code", code, "message", message));
        return o;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        synchronized (this) {
            data = files.get(path);
            type = fileTypes.get(path);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Reads a query string or a form-encoded body into the map (also for the Google stand-in's token form). */
    public static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new ApiError(400, "Bad query");
            }
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        }
        byte[] body = bos.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return;
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) throw new ApiError(400, "Multipart without boundary");
            parseMultipart(body, m.group(1), r);
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.form);
        } else {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = headerAttr(headers, "(?:^|[;\\s])name"), fileName = headerAttr(headers, "filename");
            if (fileName == null) {
                r.form.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.name = name;
                p.fileName = fileName;
                p.data = data;
                Matcher m = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                p.type = m.find() ? m.group(1) : "application/octet-stream";
                r.files.add(p);
            }
            pos = next;
        }
    }

    private static String headerAttr(String headers, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- shared services for handlers

    synchronized int nextId() {
        return ++nextId;
    }

    /** A random numeric code of the given length. */
    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Salted SHA-256 of a password, "salt:hash". */
    String hashPassword(String password, String salt) {
        if (salt == null) salt = randomToken();
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return salt + ":" + Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    boolean checkPassword(String userId, String password) {
        String stored = passwords.get(userId);
        return stored != null && password != null && stored.equals(hashPassword(password, stored.substring(0, stored.indexOf(':'))));
    }

    /** Issues an access token (a signed JWT carrying userId) with the given refresh token, or a new one. */
    Session issue(String userId, String refreshToken) {
        JsonObject user = users.get(userId);
        long now = System.currentTimeMillis();
        Session s = new Session();
        s.userId = userId;
        s.expiresAt = now + tokenLifetimeMillis;
        s.refreshToken = refreshToken != null ? refreshToken : randomToken();
        JsonObject claims = obj("userId", userId, "companyId", str(user, "companyId"), "driverId", accounts.driverIdOf(userId),
                "iat", now / 1000, "exp", s.expiresAt / 1000, "jti", randomToken());
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            s.accessToken = unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        sessions.put(s.accessToken, s);
        return s;
    }

    /** Stores an uploaded file under files/...; returns the path the app prefixes with its files URL. */
    String saveFile(String folder, Part p) {
        String name = p.fileName == null ? "file" : p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + folder + "/" + nextId() + "-" + name;
        files.put(path, p.data);
        fileTypes.put(path, p.type);
        return path;
    }

    /** Pages a list with the "page" (1-based) and "limit" query parameters. */
    static Page page(List<JsonObject> all, Req r, int defaultLimit) {
        int limit = r.q("limit") == null ? defaultLimit : Math.max(1, Integer.parseInt(r.q("limit")));
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        int total = all.size();
        int pageTotal = Math.max(1, (total + limit - 1) / limit);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) out.add(all.get(i).deepCopy());
        return new Page(out, page, pageTotal, total);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return ((JsonElement) v).deepCopy();
        if (v instanceof Date) return new JsonPrimitive(date((Date) v));
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(tree(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(tree(o));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Double num(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.trim().isEmpty()) return null;
        return Double.valueOf(s.trim());
    }

    /** A number inside a child object (e.g. price.amount), 0 when absent. */
    static double amount(JsonObject o, String childKey, String k) {
        Double v = num(child(o, childKey), k);
        return v == null ? 0 : v;
    }

    static Integer integer(JsonObject o, String k) {
        Double d = num(o, k);
        return d == null ? null : d.intValue();
    }

    static JsonObject child(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            if (o != null) o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    /** Copies the keys present and not null in src into target (only keys in allowed when given). */
    static void merge(JsonObject target, JsonObject src, Collection<String> allowed) {
        if (src == null) return;
        for (Map.Entry<String, JsonElement> e : src.entrySet())
            if (!e.getValue().isJsonNull() && (allowed == null || allowed.contains(e.getKey()))) target.add(e.getKey(), e.getValue().deepCopy());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Reads the app's date strings: the API pattern, ISO without millis, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (in tz). */
    static Date parseDate(String s, String tz) {
        if (blank(s)) return null;
        String[] patterns = {DATE_PATTERN, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone(p.endsWith("'Z'") || tz == null ? "UTC" : tz));
            try {
                return f.parse(s.trim());
            } catch (ParseException ignored) {
            }
        }
        throw new ApiError(400, "Unreadable date: " + s);
    }

    static Date dateOf(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? null : parseDate(s, null);
    }

    /** Distance in kilometres between two lat/lng points. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** lat/lng of a CoordModel JSON, or null. */
    static double[] point(JsonObject coord) {
        Double lat = num(coord, "lat"), lng = num(coord, "lng");
        return lat == null || lng == null ? null : new double[]{lat, lng};
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
