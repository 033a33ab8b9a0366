package app.http;

import app.net.NetworkRequest;
import app.net.ResponseEntry;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** One HTTP exchange of the message layer: a POST connection to the url, with the request's headers. */
public final class HttpResponse2 implements NetworkRequest, ResponseEntry {
    public final HttpURLConnection connection;
    public final Object body;

    public HttpResponse2(String url, Map headers, Object body) throws IOException {
        this.body = body;
        this.connection = (HttpURLConnection) new URL(url).openConnection();
        this.connection.setRequestMethod("POST");
        this.connection.setDoOutput(true);
        if (headers != null) {
            for (Object item : headers.entrySet()) {
                Map.Entry<?, ?> header = (Map.Entry<?, ?>) item;
                if (header.getKey() != null && header.getValue() != null) {
                    this.connection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
                }
            }
        }
    }
}
