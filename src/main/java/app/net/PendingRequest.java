package app.net;

import app.http.HttpResponse2;
import transport.PendingCall;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An exchange a RequestContext opened; the answer's stream is kept with it so its headers can be read. */
public final class PendingRequest implements PendingCall {
    public final RequestContext context;
    public final HttpResponse2 response;

    public PendingRequest(RequestContext context, HttpResponse2 response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return response.connection.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        InputStream in = response.connection.getInputStream();
        synchronized (context.responses) {
            context.responses.put(in.hashCode(), response);
        }
        return in;
    }
}
