package app.msl;

import java.io.IOException;
import java.io.InputStream;

/** The answer to a message: its header (an error header when the backend refused it) and its payload stream. */
public class ResponseBody2 extends InputStream {
    public final MessageHeader header;
    public final InputStream inputStream;

    public ResponseBody2(MessageHeader header, InputStream inputStream) {
        this.header = header;
        this.inputStream = inputStream;
    }

    @Override
    public int read() throws IOException {
        return inputStream == null ? -1 : inputStream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inputStream == null ? -1 : inputStream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) inputStream.close();
    }
}
