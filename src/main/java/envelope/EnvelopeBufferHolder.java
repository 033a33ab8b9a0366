package envelope;

import android.content.Context;

import http.HttpHandler;

/** What the network stack needs beside the queue: the application context and the message layer's HTTP handler. */
public final class EnvelopeBufferHolder {
    public final Context context;
    public final HttpHandler httpHandler;

    public EnvelopeBufferHolder(Context context, HttpHandler httpHandler) {
        this.context = context;
        this.httpHandler = httpHandler;
    }
}
