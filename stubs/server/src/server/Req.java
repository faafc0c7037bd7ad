// Stands in for the app's HTTP server: one request as the handlers read it (JSON body, query, caller).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed request. The body is the JSON object the app sends (CommonParams.buildRequestBody, a
 * Gson-serialised map, or a bean); a missing or blank body is an empty object. Values are read
 * leniently the way Gson writes them: numbers may come as 1 or 1.0 or "1", booleans as true or 1.
 * A value of the wrong kind answers 400.
 */
final class Req {
    final String path;
    final Map<String, String> query;
    final Map<String, String> headers;
    final JsonObject body;
    final byte[] raw;
    /** The user the "Token" header belongs to, null when absent or unknown. */
    final ServerState.User user;

    Req(String path, Map<String, String> query, Map<String, String> headers, JsonObject body, byte[] raw, ServerState.User user) {
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.raw = raw;
        this.user = user;
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private JsonElement get(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    boolean has(String key) {
        return get(key) != null;
    }

    /** The first of the keys present, null when none is. */
    String firstKey(String... keys) {
        for (String k : keys) if (has(k)) return k;
        return null;
    }

    long l(String key, long def) {
        JsonElement e = get(key);
        if (e == null) return def;
        try {
            if (e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
                String s = p.getAsString().trim();
                if (s.isEmpty()) return def;
                return s.contains(".") || s.contains("e") || s.contains("E") ? (long) Double.parseDouble(s) : Long.parseLong(s);
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(400, "bad value of " + key);
    }

    double d(String key, double def) {
        JsonElement e = get(key);
        if (e == null) return def;
        try {
            if (e.isJsonPrimitive() && !e.getAsJsonPrimitive().isBoolean()) return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(400, "bad value of " + key);
    }

    int i(String key, int def) {
        return (int) l(key, def);
    }

    String s(String key, String def) {
        JsonElement e = get(key);
        if (e == null) return def;
        if (e.isJsonPrimitive()) return e.getAsString();
        throw new ApiError(400, "bad value of " + key);
    }

    boolean b(String key, boolean def) {
        JsonElement e = get(key);
        if (e == null) return def;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return Boolean.parseBoolean(e.getAsString()) || "1".equals(e.getAsString());
        return l(key, 0) != 0;
    }

    /** A JSON array of numbers (a Kotlin Set or List serialises as one). */
    List<Long> longs(String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = get(key);
        if (e == null) return out;
        if (!e.isJsonArray()) throw new ApiError(400, key + " must be a list");
        for (JsonElement x : e.getAsJsonArray()) {
            try {
                out.add(x.getAsJsonPrimitive().getAsBigDecimal().longValue());
            } catch (RuntimeException ex) {
                throw new ApiError(400, "bad value in " + key);
            }
        }
        return out;
    }

    List<Integer> ints(String key) {
        List<Integer> out = new ArrayList<>();
        for (long v : longs(key)) out.add((int) v);
        return out;
    }

    /** A JSON array whose items are strings, or objects whose first found field of names is a string. */
    List<String> strs(String key, String... names) {
        List<String> out = new ArrayList<>();
        JsonElement e = get(key);
        if (e == null) return out;
        if (!e.isJsonArray()) throw new ApiError(400, key + " must be a list");
        JsonArray a = e.getAsJsonArray();
        for (JsonElement x : a) {
            if (x.isJsonPrimitive()) out.add(x.getAsString());
            else if (x.isJsonObject()) {
                for (String n : names) {
                    JsonElement v = x.getAsJsonObject().get(n);
                    if (v != null && v.isJsonPrimitive()) {
                        out.add(v.getAsString());
                        break;
                    }
                }
            }
        }
        return out;
    }

    JsonElement element(String key) {
        return get(key);
    }

    String header(String name) {
        return headers.get(name.toLowerCase(java.util.Locale.ROOT));
    }
}
