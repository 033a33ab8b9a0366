package backoff;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlValidator {
    private UrlValidator() {
    }

    public static boolean isValid(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            String protocol = new URL(url).getProtocol();
            return "https".equals(protocol) || "http".equals(protocol);
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
