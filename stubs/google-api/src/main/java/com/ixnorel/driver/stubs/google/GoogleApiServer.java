// Stand-in for Google's OAuth 2.0 token server and the People API's connections list, for runs and
// tests: served under /google/ on the courier API replacement's HTTP server, state in memory.
package com.ixnorel.driver.stubs.google;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnorel.driver.stubs.courierapi.CourierApiServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Supplier;

/**
 * What the app's Google calls use. POST token swaps an authorization code that was issued here for
 * an account (grant_type authorization_code), or a refresh token (grant_type refresh_token), for an
 * access and a refresh token; an unknown code or refresh token gets 400 invalid_grant. GET
 * v1/people/me/connections answers, for a live access token, the contacts stored for its account
 * (names, e-mail addresses), and 401 otherwise. Tests and runs issue codes and store contacts
 * through the public methods.
 */
public class GoogleApiServer {

    static final long TOKEN_LIFETIME_SECONDS = 3600;

    /** An issued access token: whose it is and until when it is live. */
    private static class AccessToken {
        String account;
        long expiresAt;
    }

    private final Supplier<String> randomToken;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<String, List<String[]>> contacts = new HashMap<>();

    /** Issues codes and tokens from the given source of random strings. */
    public GoogleApiServer(Supplier<String> randomToken) {
        this.randomToken = randomToken;
    }

    /** A one-time authorization code for the account, as sign-in hands it to the app (serverAuthCode). */
    public synchronized String issueCode(String account) {
        String code = "4/" + randomToken.get();
        codes.put(code, account);
        return code;
    }

    /** Stores a contact of the account: a name and an e-mail address. */
    public synchronized void addContact(String account, String name, String email) {
        contacts.computeIfAbsent(account, a -> new ArrayList<>()).add(new String[]{name, email});
    }

    /** Handles one request under /google/. */
    public void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        int status;
        JsonObject out;
        synchronized (this) {
            if (method.equals("POST") && path.endsWith("/token")) {
                Map<String, String> form = new HashMap<>();
                // Only grant_type, code and refresh_token are read; Google's token endpoint also
                // checks client_id, client_secret and redirect_uri, which are ignored here.
                CourierApiServer.parseQuery(new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), form);
                String grant = form.get("grant_type");
                String account = "authorization_code".equals(grant) ? codes.remove(String.valueOf(form.get("code")))
                        : "refresh_token".equals(grant) ? refreshTokens.get(String.valueOf(form.get("refresh_token"))) : null;
                status = account == null ? 400 : 200;
                // A refresh echoes the same refresh token back, whereas Google's refresh response
                // usually leaves refresh_token out.
                out = account == null ? error("invalid_grant")
                        : tokens(account, "refresh_token".equals(grant) ? form.get("refresh_token") : null);
            } else if (method.equals("GET") && path.endsWith("/v1/people/me/connections")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                AccessToken live = auth == null || !auth.startsWith("Bearer ") ? null : accessTokens.get(auth.substring(7).trim());
                if (live == null || live.expiresAt < System.currentTimeMillis()) {
                    status = 401;
                    out = error("UNAUTHENTICATED");
                } else {
                    status = 200;
                    // Query parameters such as personFields and pageSize are ignored, and all
                    // contacts come in one page; Google rejects a request without personFields.
                    out = connections(live.account);
                }
            } else {
                status = 404;
                out = error("not_found");
            }
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A new access token for the account, with the given refresh token or a new one. */
    private JsonObject tokens(String account, String refreshToken) {
        if (refreshToken == null) {
            refreshToken = "1/" + randomToken.get();
            refreshTokens.put(refreshToken, account);
        }
        AccessToken access = new AccessToken();
        access.account = account;
        access.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
        String accessToken = "ya29." + randomToken.get();
        accessTokens.put(accessToken, access);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        o.addProperty("refresh_token", refreshToken);
        return o;
    }

    /** The People API's ListConnectionsResponse of the account's stored contacts. */
    private JsonObject connections(String account) {
        JsonArray people = new JsonArray();
        for (String[] c : contacts.getOrDefault(account, new ArrayList<>())) {
            JsonObject name = new JsonObject();
            name.addProperty("displayName", c[0]);
            JsonObject email = new JsonObject();
            email.addProperty("value", c[1]);
            JsonObject person = new JsonObject();
            person.addProperty("resourceName", "people/c" + people.size());
            person.add("names", one(name));
            person.add("emailAddresses", one(email));
            people.add(person);
        }
        JsonObject o = new JsonObject();
        o.add("connections", people);
        o.addProperty("totalPeople", people.size());
        o.addProperty("totalItems", people.size());
        return o;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        return o;
    }
}
