package app.msl;

import app.http.RequestBody;
import transport.Event2;
import transport.PendingCall;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Sends messages: writes a message's payload to the exchange its destination opens and hands back the answer. */
public final class AgentRegistry {
    private final ExecutorService executor = new DirectExecutorService(this);

    public Future<ResponseWrapper> send(Object context, RequestBody body, Event2 destination) {
        return executor.submit(() -> {
            PendingCall call = destination.open();
            try (OutputStream out = call.getOutputStream()) {
                if (body.payload != null) {
                    out.write(body.payload);
                }
            }
            InputStream in = call.getInputStream();
            return new ResponseWrapper(new ResponseBody2(null, in));
        });
    }
}
