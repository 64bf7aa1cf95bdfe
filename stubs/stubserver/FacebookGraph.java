/*
 * Stand-in for Facebook's Graph API server (https://graph.facebook.com), which can't be reached
 * here: it answers the profile requests of the Facebook SDK (GraphRequest.newMeRequest, as in
 * UseCaseUserAccess.fetchFacebookInfo). GET /{version}/me?access_token=...&fields=... gives the
 * listed fields of the Facebook account that holds the token (accounts seeded from facebook.json);
 * an unknown token gets Graph's OAuthException (code 190), any other path a GraphMethodException
 * (code 100). StubServer serves it under /graph.facebook.com/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FacebookGraph {

    private final List<Map<String, Object>> accounts;

    @SuppressWarnings("unchecked")
    FacebookGraph() throws IOException {
        try (InputStream in = FacebookGraph.class.getResourceAsStream("facebook.json")) {
            if (in == null) {
                throw new IOException("stubserver/facebook.json is not on the class path");
            }
            accounts = StubServer.GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), List.class);
        }
    }

    /** The reply to one Graph request: its HTTP status and JSON body. */
    Map.Entry<Integer, Object> answer(String path, String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!path.endsWith("/me")) {
            return Map.entry(400, error("Unsupported get request.", "GraphMethodException", 100));
        }
        String token = query.get("access_token");
        Map<String, Object> account = accounts.stream()
                .filter(a -> token != null && token.equals(a.get("access_token"))).findFirst().orElse(null);
        if (account == null) {
            return Map.entry(400, error("Invalid OAuth access token.", "OAuthException", 190));
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        // Asked fields that the account lacks are left out, as Graph leaves out data it may not
        // show; a field name that Graph does not know is also dropped here, where Graph would
        // answer with error 100.
        for (String field : query.getOrDefault("fields", "id,name").split(",")) {
            if (!field.equals("access_token") && account.get(field) != null) {
                profile.put(field, account.get(field));
            }
        }
        return Map.entry(200, profile);
    }

    private static Map<String, Object> error(String message, String type, int code) {
        return Map.of("error", Map.of("message", message, "type", type, "code", code));
    }
}
