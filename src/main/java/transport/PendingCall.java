package transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** One open exchange: the message is written to it and the answer read from it. */
public interface PendingCall {
    OutputStream getOutputStream() throws IOException;

    InputStream getInputStream() throws IOException;
}
