package app.net;

import java.util.Map;

/** The body and headers of an answer that came back through the message layer. */
public final class RawResponse {
    public final byte[] body;
    public final Map headers;

    public RawResponse(byte[] body, Map headers) {
        this.body = body;
        this.headers = headers;
    }
}
