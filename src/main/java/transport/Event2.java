package transport;

import java.io.IOException;

/** A place a message is sent to: opens one exchange (RequestContext). */
public interface Event2 {
    PendingCall open() throws IOException;
}
