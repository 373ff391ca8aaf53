// Stand-in replacement of the courier company's API server, for runs and tests: accounts, sign-in, drivers, vehicles, documents, referrals.
package com.ixnorel.driver.stubs.courierapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.ixnorel.driver.stubs.courierapi.CourierApiServer.*;

/** Companies, users, tokens, verification codes, driver profiles, vehicles, documents and referrals. */
class Accounts {

    private static final List<String> DRIVER_EDITABLE = Arrays.asList("identity", "license", "licenseType", "address1", "address2",
            "city", "postcode", "state", "country", "emergencyContactName", "emergencyContactNo", "payMethod", "payBank", "payAccount",
            "payName", "prefWorkDay", "prefWorkHour", "shortBio", "language", "location", "unitNo", "vehicleId", "extId", "extIdType");
    private static final List<String> DOCUMENT_TYPES = Arrays.asList("USER_NRIC", "USER_DRIVING_LICENSE", "VEHICLE_ROAD_TAX", "VEHICLE_INSURANCE");
    private static final List<String> PROFILE_REQUIRED = Arrays.asList("identity", "address1", "city", "country",
            "emergencyContactName", "emergencyContactNo");

    private final CourierApiServer s;
    private final Map<String, String> socialLinks = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Map<String, JsonObject>> fcmTokens = new HashMap<>();
    final Map<Integer, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<Integer, Integer> vehicleOwner = new HashMap<>();
    private final Map<Integer, JsonObject> maintenance = new HashMap<>();
    private final Map<Integer, JsonObject> documents = new LinkedHashMap<>();
    /** Referral partners: referrerDriverId, name, email, referredAs, statusText, commission. */
    private final List<JsonObject> referrals = new ArrayList<>();

    Accounts(CourierApiServer s) {
        this.s = s;
        s.route("POST", "user/register", false, r -> register(r.body));
        s.route("POST", "auth/login", false, this::login);
        s.route("POST", "auth/logout", false, this::logout);
        s.route("POST", "auth/refreshToken", false, this::refresh);
        s.route("POST", "auth/getCompany", false, this::companiesOf);
        s.route("POST", "auth/verify/email", false, r -> sendCode(r, "email"));
        s.route("POST", "auth/verify/mobile", false, r -> sendCode(r, "mobile"));
        s.route("POST", "auth/verify", false, this::verify);
        s.route("POST", "user/forgotPassword", false, this::forgotPassword);
        s.route("POST", "user/resetPassword", false, this::resetPassword);
        s.route("POST", "auth/exchangeToken/{social_provider}", false, this::exchange);
        s.route("GET", "user", true, r -> r.user);
        s.route("PATCH", "user", true, this::updateUser);
        s.route("POST", "user/{USER_ID}/photo", true, this::photo);
        s.route("POST", "user/fcmToken", true, this::addFcmToken);
        s.route("DELETE", "user/fcmToken", true, this::deleteFcmToken);
        s.route("POST", "driver", true, this::createDriver);
        s.route("GET", "driver", true, this::myDriver);
        s.route("PATCH", "driver/{driver_id}", true, r -> updateDriver(ownDriver(r), r.body));
        s.route("POST", "driver/online/{driver_id}", true, this::online);
        s.route("GET", "driver/{driver_id}/vehicles", true, this::vehicleList);
        s.route("GET", "driver/{driver_id}/vehicle/{vehicle_id}", true, r -> vehicle(r));
        s.route("POST", "driver/{driver_id}/vehicle", true, r -> saveVehicle(r, null));
        s.route("PATCH", "driver/{driver_id}/vehicle/{vehicle_id}", true, r -> saveVehicle(r, vehicle(r)));
        s.route("DELETE", "driver/{driver_id}/vehicle/{vehicle_id}", true, this::deleteVehicle);
        s.route("GET", "driver/{driver_id}/docs", true, this::documentList);
        s.route("GET", "driver/{driver_id}/docs/{file_id}", true, this::document);
        s.route("POST", "driver/{driver_id}/docs", true, this::uploadDocument);
        s.route("DELETE", "driver/{driver_id}/docs/{file_id}", true, this::deleteDocument);
        s.route("GET", "driver/referral", true, r -> referralsOf(myDriver(r), null));
        s.route("GET", "referrals", true, r -> referralsOf(myDriver(r), r.q("referredAs")));
        s.route("POST", "referral/invite", true, this::invite);
    }

    // ---------------------------------------------------------------- companies and users

    String addCompany(String code, String name, String currency) {
        if (findCompany(code) != null) throw new ApiError(409, "Company code already used: " + code);
        String id = String.valueOf(s.nextId());
        s.companies.put(id, obj("id", id, "code", code, "name", name, "currency", currency == null ? "MYR" : currency));
        return id;
    }

    JsonObject findCompany(String codeOrId) {
        if (codeOrId == null) return null;
        if (s.companies.containsKey(codeOrId)) return s.companies.get(codeOrId);
        for (JsonObject c : s.companies.values()) if (codeOrId.equalsIgnoreCase(str(c, "code"))) return c;
        return null;
    }

    JsonObject company(String codeOrId) {
        JsonObject c = findCompany(codeOrId);
        if (c == null) throw new ApiError(404, "Unknown company: " + codeOrId);
        return c;
    }

    /** Digits of a phone number, for comparing numbers written differently. */
    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** The user of a company whose user name, e-mail or mobile is username. */
    JsonObject findUser(JsonObject company, String username) {
        if (company == null || blank(username)) return null;
        String u = username.trim();
        for (JsonObject user : s.users.values()) {
            if (!str(company, "id").equals(str(user, "companyId"))) continue;
            if (u.equalsIgnoreCase(str(user, "userName")) || u.equalsIgnoreCase(str(user, "email"))
                    || (!digits(u).isEmpty() && digits(u).equals(digits(str(user, "mobile"))))) return user;
        }
        return null;
    }

    Integer driverIdOf(String userId) {
        for (JsonObject d : s.drivers.values()) if (userId.equals(str(d, "userId"))) return integer(d, "id");
        return null;
    }

    JsonObject driver(int id) {
        JsonObject d = s.drivers.get(id);
        if (d == null) throw new ApiError(404, "No driver " + id);
        return d;
    }

    JsonObject myDriver(Req r) {
        Integer id = driverIdOf(str(r.user, "id"));
        if (id == null) throw new ApiError(404, "No driver registered for this user");
        return s.drivers.get(id);
    }

    /** The caller's driver, which must be the {driver_id} of the path. */
    JsonObject ownDriver(Req r) {
        JsonObject d = myDriver(r);
        if (!String.valueOf(integer(d, "id")).equals(r.p.get("driver_id"))) throw new ApiError(403, "Not your driver profile");
        return d;
    }

    private static JsonObject auth(Session session) {
        return obj("accessToken", session.accessToken, "refreshToken", session.refreshToken);
    }

    /** Creates the user and its driver profile, then signs in. */
    JsonObject register(JsonObject b) {
        JsonObject company = company(str(b, "companyCode"));
        String email = str(b, "email"), mobile = str(b, "mobile"), password = str(b, "password");
        if (blank(str(b, "name")) || blank(password) || (blank(email) && blank(mobile)))
            throw new ApiError(400, "Name, password and an e-mail or mobile number are required");
        if ((!blank(email) && findUser(company, email) != null) || (!blank(mobile) && findUser(company, mobile) != null))
            throw new ApiError(409, "An account with this e-mail or mobile number already exists");
        String id = String.valueOf(s.nextId());
        s.users.put(id, obj("id", id, "userName", blank(email) ? mobile : email, "name", str(b, "name"), "email", email,
                "mobile", mobile, "companyId", str(company, "id")));
        s.passwords.put(id, s.hashPassword(password, null));
        JsonObject driver = newDriver(s.users.get(id));
        String referral = str(b, "referralCode");
        JsonObject partner = null;
        for (JsonObject p : referrals) if (!blank(email) && email.equalsIgnoreCase(str(p, "email"))) partner = p;
        for (JsonObject d : s.drivers.values())
            if (partner == null && !blank(referral) && referral.equalsIgnoreCase(str(d, "referralCode")) && d != driver)
                referrals.add(partner = obj("referrerDriverId", integer(d, "id"), "email", email, "referredAs", "P"));
        if (partner != null) {
            partner.addProperty("name", str(b, "name"));
            partner.addProperty("statusText", "Registered");
        }
        return auth(s.issue(id, null));
    }

    private JsonObject newDriver(JsonObject user) {
        int id = s.nextId();
        Date now = new Date();
        String currency = str(s.companies.get(str(user, "companyId")), "currency");
        JsonObject d = obj("id", id, "userId", str(user, "id"), "companyId", str(user, "companyId"), "online", 0,
                "status", 0, "profile", 0, "training", 0, "exam", 0, "deleted", false, "createdAt", now, "updatedAt", now,
                "totalTask", 0, "totalScore", 0.0, "avgStar", 0.0, "walletId", s.nextId(),
                "walletBalance", obj("amount", 0.0, "currency", currency),
                "referralCode", (str(user, "name").replaceAll("[^A-Za-z]", "") + "XXXX").substring(0, 4).toUpperCase(Locale.ROOT) + id);
        s.drivers.put(id, d);
        return d;
    }

    /** Signs in a verified user; an unverified one gets ERR_AUTH_U00 and a fresh code at its user name. */
    private JsonObject login(Req r) {
        JsonObject company = company(str(r.body, "companyCode"));
        JsonObject user = findUser(company, str(r.body, "username"));
        if (user == null || !s.checkPassword(str(user, "id"), str(r.body, "password")))
            throw new ApiError(400, "ERR_AUTH_P00", "Invalid username or password");
        if (!verified.contains(str(user, "id"))) {
            newCode(str(r.body, "username"));
            throw new ApiError(403, "ERR_AUTH_U00", "Your account is not verified yet: enter the code we sent to " + str(r.body, "username"));
        }
        return auth(s.issue(str(user, "id"), null));
    }

    /** Ends the caller's session: its access token and every token sharing its refresh token. */
    private JsonObject logout(Req r) {
        Session session = r.token == null ? null : s.sessions.get(r.token);
        if (session != null) s.sessions.values().removeIf(x -> x.refreshToken.equals(session.refreshToken));
        return new JsonObject();
    }

    private JsonObject refresh(Req r) {
        String refreshToken = str(r.body, "refreshToken");
        Session found = null;
        for (Session x : s.sessions.values()) if (x.refreshToken.equals(refreshToken)) found = x;
        if (refreshToken == null || found == null) throw new ApiError(400, "Unknown refresh token");
        s.sessions.remove(str(r.body, "accessToken"));
        return obj("accessToken", s.issue(found.userId, refreshToken).accessToken);
    }

    private JsonObject companiesOf(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.companies.values())
            if (findUser(c, str(r.body, "username")) != null) list.add(obj("id", str(c, "id"), "name", str(c, "name"), "code", str(c, "code")));
        return obj("listOfCompanies", list);
    }

    /** "Sends" a code: keeps it for the address, where lastCode() reads it. */
    private String newCode(String destination) {
        String code = s.randomDigits(6);
        s.codes.put(destination.trim().toLowerCase(Locale.ROOT), code);
        return code;
    }

    private JsonObject sendCode(Req r, String channel) {
        String destination = str(r.body, channel);
        JsonObject user = str(r.body, "userId") != null ? s.users.get(str(r.body, "userId"))
                : findUser(findCompany(str(r.body, "companyId")), destination);
        if (user == null) throw new ApiError(404, "Unknown user");
        if (blank(destination)) destination = str(user, channel);
        if (blank(destination)) throw new ApiError(400, "No " + channel + " to send the code to");
        newCode(destination);
        return obj("message", "Verification code sent to " + destination);
    }

    private boolean codeMatches(String destination, String code) {
        return destination != null && code != null && code.equals(s.codes.get(destination.trim().toLowerCase(Locale.ROOT)));
    }

    private JsonObject verify(Req r) {
        JsonObject company = findCompany(str(r.body, "companyCode"));
        if (company == null) company = company(str(r.body, "companyId"));
        String username = str(r.body, "username"), code = str(r.body, "code");
        JsonObject user = findUser(company, username);
        if (user == null) throw new ApiError(404, "Unknown user " + username);
        for (String dest : new String[]{username, str(user, "email"), str(user, "mobile")})
            if (codeMatches(dest, code)) {
                s.codes.remove(dest.trim().toLowerCase(Locale.ROOT));
                verified.add(str(user, "id"));
                return obj("message", "Verified");
            }
        throw new ApiError(400, "Invalid verification code");
    }

    /** Sends a code to the user name and verifies with it, as the app's verification step does. */
    void verifyUser(String companyCode, String username) {
        String code = newCode(username);
        Req r = new Req();
        r.body = obj("companyCode", companyCode, "username", username, "code", code);
        verify(r);
    }

    /** Without a company code (the app sends its empty default_company), the one account with this user name. */
    private JsonObject forgotPassword(Req r) {
        JsonObject user = null;
        if (!blank(str(r.body, "companyCode"))) user = findUser(company(str(r.body, "companyCode")), str(r.body, "username"));
        else for (JsonObject c : s.companies.values()) {
            JsonObject u = findUser(c, str(r.body, "username"));
            if (u != null && user != null) throw new ApiError(400, "Several accounts use " + str(r.body, "username") + ": give the company");
            if (u != null) user = u;
        }
        if (user == null) throw new ApiError(404, "Unknown user");
        String email = str(r.body, "email");
        if (!blank(email) && !email.equalsIgnoreCase(str(user, "email"))) throw new ApiError(400, "The e-mail does not match this account");
        String destination = blank(email) ? str(r.body, "username") : email;
        resetCodes.put(str(user, "id"), newCode(destination));
        return obj("message", "Reset code sent to " + destination);
    }

    private JsonObject resetPassword(Req r) {
        JsonObject user = findUser(company(str(r.body, "companyCode")), str(r.body, "username"));
        if (user == null) throw new ApiError(404, "Unknown user");
        String id = str(user, "id"), code = str(r.body, "code"), password = str(r.body, "password");
        if (code == null || !code.equals(resetCodes.get(id))) throw new ApiError(400, "Invalid reset code");
        if (blank(password) || !password.equals(str(r.body, "confirmPassword"))) throw new ApiError(400, "Passwords do not match");
        s.passwords.put(id, s.hashPassword(password, null));
        resetCodes.remove(id);
        verified.add(id);
        s.sessions.values().removeIf(x -> x.userId.equals(id));
        return obj("message", "Password changed");
    }

    void linkSocial(String companyCode, String provider, String socialId, String username) {
        JsonObject company = company(companyCode);
        JsonObject user = findUser(company, username);
        if (user == null) throw new ApiError(404, "Unknown user " + username);
        socialLinks.put(str(company, "id") + "/" + provider.toLowerCase(Locale.ROOT) + "/" + socialId, str(user, "id"));
    }

    private JsonObject exchange(Req r) {
        JsonObject company = company(str(r.body, "companyCode"));
        String userId = socialLinks.get(str(company, "id") + "/" + r.p.get("social_provider").toLowerCase(Locale.ROOT) + "/" + str(r.body, "id"));
        if (blank(str(r.body, "token"))) throw new ApiError(400, "Missing provider token");
        if (userId == null) throw new ApiError(404, "No account is linked to this " + r.p.get("social_provider") + " login");
        return auth(s.issue(userId, null));
    }

    private JsonObject updateUser(Req r) {
        JsonObject user = r.user, company = s.companies.get(str(user, "companyId"));
        String id = str(user, "id");
        if (!blank(str(r.body, "password"))) {
            if (!s.checkPassword(id, str(r.body, "oldPassword"))) throw new ApiError(400, "The old password is wrong");
            s.passwords.put(id, s.hashPassword(str(r.body, "password"), null));
        }
        for (String k : new String[]{"email", "mobile"}) {
            String v = str(r.body, k);
            JsonObject other = blank(v) ? null : findUser(company, v);
            if (other != null && other != user) throw new ApiError(409, "The " + k + " is used by another account");
        }
        boolean nameIsEmail = str(user, "userName") != null && str(user, "userName").equals(str(user, "email"));
        merge(user, r.body, Arrays.asList("name", "email", "mobile"));
        if (nameIsEmail) user.addProperty("userName", str(user, "email"));
        return user;
    }

    private JsonObject photo(Req r) {
        if (!str(r.user, "id").equals(r.p.get("USER_ID"))) throw new ApiError(403, "Not your account");
        if (r.files.isEmpty()) throw new ApiError(400, "No photo sent");
        String path = s.saveFile("users/" + r.p.get("USER_ID"), r.files.get(0));
        r.user.addProperty("profilePic", path);
        Integer driverId = driverIdOf(str(r.user, "id"));
        if (driverId != null) s.drivers.get(driverId).addProperty("pic", path);
        return obj("photoPath", path);
    }

    private JsonObject addFcmToken(Req r) {
        if (blank(str(r.body, "token"))) throw new ApiError(400, "Missing token");
        JsonObject t = obj("device", str(r.body, "device"), "token", str(r.body, "token"));
        fcmTokens.computeIfAbsent(str(r.user, "id"), k -> new LinkedHashMap<>()).put(str(t, "token"), t);
        return t;
    }

    private Boolean deleteFcmToken(Req r) {
        Map<String, JsonObject> mine = fcmTokens.get(str(r.user, "id"));
        return mine != null && r.q("token") != null && mine.remove(r.q("token")) != null;
    }

    /** The FCM tokens registered for a user. */
    List<String> fcmTokensOf(String userId) {
        return new ArrayList<>(fcmTokens.getOrDefault(userId, new HashMap<>()).keySet());
    }

    // ---------------------------------------------------------------- driver profile

    private JsonObject createDriver(Req r) {
        if (driverIdOf(str(r.user, "id")) != null) throw new ApiError(409, "This user already has a driver profile");
        return updateDriver(newDriver(r.user), r.body);
    }

    /** The driver's own changes: profile, address and payment fields. */
    JsonObject updateDriver(JsonObject d, JsonObject body) {
        Integer vehicleId = integer(body, "vehicleId");
        if (vehicleId != null && !integer(d, "id").equals(vehicleOwner.get(vehicleId))) throw new ApiError(400, "Unknown vehicle " + vehicleId);
        merge(d, body, DRIVER_EDITABLE);
        return refreshDriverState(d);
    }

    void adminUpdateDriver(int driverId, JsonObject body) {
        merge(driver(driverId), body, null);
        refreshDriverState(driver(driverId));
    }

    /** Profile is complete when the required fields are filled; a complete, paid, examined driver waits for approval. */
    JsonObject refreshDriverState(JsonObject d) {
        boolean complete = true;
        for (String k : PROFILE_REQUIRED) complete &= !blank(str(d, k));
        d.addProperty("profile", complete ? 1 : 0);
        if (Integer.valueOf(0).equals(integer(d, "status")) && complete && !blank(str(d, "payAccount")) && !blank(str(d, "payBank"))
                && Integer.valueOf(1).equals(integer(d, "exam"))) d.addProperty("status", 2);
        d.add("updatedAt", tree(new Date()));
        return d;
    }

    private Object online(Req r) {
        JsonObject d = ownDriver(r);
        Integer online = integer(r.body, "online");
        if (online == null) throw new ApiError(400, "Missing online");
        if (online == 1 && !Integer.valueOf(1).equals(integer(d, "status"))) throw new ApiError(403, "The driver account is not active yet");
        d.addProperty("online", online == 1 ? 1 : 0);
        return null;
    }

    // ---------------------------------------------------------------- vehicles and documents

    private JsonArray vehicleList(Req r) {
        Integer driverId = integer(ownDriver(r), "id");
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : vehicles.entrySet()) if (driverId.equals(vehicleOwner.get(e.getKey()))) out.add(e.getValue());
        return out;
    }

    private JsonObject vehicle(Req r) {
        Integer driverId = integer(ownDriver(r), "id");
        Integer id = Integer.valueOf(r.p.get("vehicle_id"));
        if (!driverId.equals(vehicleOwner.get(id))) throw new ApiError(404, "No vehicle " + id);
        return vehicles.get(id);
    }

    private JsonObject saveVehicle(Req r, JsonObject v) {
        JsonObject d = ownDriver(r);
        JsonObject sent = child(r.body, "vehicle");
        if (v == null) {
            if (sent == null || blank(str(sent, "regNo"))) throw new ApiError(400, "A vehicle with its registration number is required");
            int id = s.nextId();
            v = obj("id", id);
            vehicles.put(id, v);
            vehicleOwner.put(id, integer(d, "id"));
            if (integer(d, "vehicleId") == null) d.addProperty("vehicleId", id);
        }
        merge(v, sent, null);
        v.addProperty("id", integer(v, "id"));
        v.addProperty("updatedAtMS", System.currentTimeMillis());
        if (child(r.body, "maintenanceVehicle") != null) maintenance.put(integer(v, "id"), child(r.body, "maintenanceVehicle"));
        return v;
    }

    private Object deleteVehicle(Req r) {
        JsonObject d = ownDriver(r);
        Integer id = integer(vehicle(r), "id");
        vehicles.remove(id);
        vehicleOwner.remove(id);
        maintenance.remove(id);
        if (id.equals(integer(d, "vehicleId"))) d.remove("vehicleId");
        return null;
    }

    private JsonArray documentList(Req r) {
        Integer driverId = integer(ownDriver(r), "id");
        JsonArray out = new JsonArray();
        for (JsonObject doc : documents.values())
            if (driverId.equals(integer(doc, "driverId")) && !Boolean.TRUE.equals(doc.get("deleted").getAsBoolean())) out.add(doc);
        return out;
    }

    private JsonObject document(Req r) {
        Integer driverId = integer(ownDriver(r), "id");
        JsonObject doc = documents.get(Integer.valueOf(r.p.get("file_id")));
        if (doc == null || !driverId.equals(integer(doc, "driverId")) || doc.get("deleted").getAsBoolean()) throw new ApiError(404, "No document " + r.p.get("file_id"));
        return doc;
    }

    private JsonObject uploadDocument(Req r) {
        JsonObject d = ownDriver(r);
        String type = r.field("type");
        if (!DOCUMENT_TYPES.contains(type) || r.files.isEmpty()) throw new ApiError(400, "A file and a document type of " + DOCUMENT_TYPES + " are required");
        Date now = new Date();
        int id = s.nextId();
        JsonObject doc = obj("id", id, "userId", str(d, "userId"), "companyId", str(d, "companyId"), "driverId", integer(d, "id"),
                "url", s.saveFile("docs/" + integer(d, "id"), r.files.get(0)), "type", type, "status", 0, "deleted", false,
                "createdAt", now, "updatedAt", now);
        documents.put(id, doc);
        return doc;
    }

    private Object deleteDocument(Req r) {
        JsonObject doc = document(r);
        doc.addProperty("deleted", true);
        doc.add("updatedAt", tree(new Date()));
        return null;
    }

    // ---------------------------------------------------------------- referrals

    private JsonArray referralsOf(JsonObject d, String referredAs) {
        JsonArray out = new JsonArray();
        for (JsonObject p : referrals)
            if (integer(d, "id").equals(integer(p, "referrerDriverId")) && (referredAs == null || referredAs.equalsIgnoreCase(str(p, "referredAs"))))
                out.add(p);
        return out;
    }

    /** Invites each address of a comma/semicolon separated list; registered or repeated ones fail. */
    private JsonObject invite(Req r) {
        JsonObject d = myDriver(r);
        JsonObject company = s.companies.get(str(d, "companyId"));
        String type = blank(str(r.body, "type")) ? "P" : str(r.body, "type");
        int ok = 0, fail = 0;
        for (String raw : String.valueOf(str(r.body, "emails")).split("[,;\\s]+")) {
            String email = raw.trim();
            if (email.isEmpty() || email.equals("null")) continue;
            boolean known = !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || findUser(company, email) != null;
            for (Iterator<JsonObject> it = referrals.iterator(); it.hasNext() && !known; ) {
                JsonObject p = it.next();
                known = integer(d, "id").equals(integer(p, "referrerDriverId")) && email.equalsIgnoreCase(str(p, "email"));
            }
            if (known) {
                fail++;
                continue;
            }
            referrals.add(obj("referrerDriverId", integer(d, "id"), "name", email, "email", email, "referredAs", type, "statusText", "Invited"));
            ok++;
        }
        return obj("success", ok, "fail", fail);
    }

    static List<JsonObject> objects(Iterable<JsonElement> a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
