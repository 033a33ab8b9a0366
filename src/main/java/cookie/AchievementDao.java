package cookie;

import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/** The session cookies the backend sets on message-layer answers, sent back on the next requests. */
public final class AchievementDao {
    private static final Map<String, String> cookies = new LinkedHashMap<>();

    private AchievementDao() {
    }

    // The stored cookies as one header value: "name=value; name=value".
    public static synchronized String getCookies() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    // The value of the named cookie in a cookie header, or null.
    public static String extractCookie(String name, String header) {
        if (name == null || header == null) return null;
        for (String part : header.split("[;,]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    public static synchronized void savePrimaryCookie(String value) {
        cookies.put(MSLVolleyRequest.primaryCookieName, value);
    }

    public static synchronized void saveSecondaryCookie(String value) {
        cookies.put(MSLVolleyRequest.secondaryCookieName, value);
    }
}
