package app.listener;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** An answer of the backend as the message layer hands it to a request: target, headers, status and body. */
public final class ApiResponse {
    public final String target;
    public final Map headers;
    public final int statusCode;
    public final byte[] body;

    public ApiResponse(String target, Map headers, int statusCode, byte[] body) {
        this.target = target;
        this.headers = headers;
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
