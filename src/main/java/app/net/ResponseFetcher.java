/*
 * Base for the request classes here: holds the shared ApiConfig and turns a queued ApiRequest into
 * a RawResponse. fetch blocks on the request's future. An MSL error header becomes an optional
 * client command plus an MslErrorException. Otherwise the response body is drained into bytes and
 * paired with headers looked up through the request's RequestContext. Failures leave through
 * rethrow, so checked exceptions pass unwrapped even though fetch declares none.
 */
package app.net;

import app.command.ClearDataCommand;
import app.command.ExecutableCommand;
import app.command.LogoutCommand;
import app.command.SendDiagnosticsCommand;
import app.listener.ApiConfig;
import app.listener.ApiRequest;
import app.msl.EncryptedHeader;
import app.msl.MessageHeader;
import app.msl.ResponseBody2;
import app.msl.ResponseWrapper;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class ResponseFetcher
{
    public final ApiConfig handler;
    static String errorMessage;

    public final RawResponse fetch(ApiRequest request) {
        try {
            Future<ResponseWrapper> future = request.future;

            ResponseBody2 responseBody;
            try {
                // Blocks until the HTTP handler completes the future; a null result counts as an
                // error.
                ResponseWrapper wrapper = future.get();
                if (wrapper == null) {
                    throw new IllegalStateException(errorMessage);
                }
                responseBody = wrapper.body;
            } catch (ExecutionException e) {
                Objects.toString(request.context);
                Throwable cause;

                // The task's own exception is unwrapped: MslException and runtime exceptions are
                // rethrown unchanged, and anything else, an Error included, is wrapped in
                // RuntimeException.
                cause = e.getCause();
                if (cause instanceof MslException) {
                    throw (MslException) cause;
                } else if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            Objects.toString(request.context);

            MessageHeader header = responseBody.header;
            EncryptedHeader errorHeader = header instanceof EncryptedHeader ? (EncryptedHeader) header : null;
            if (errorHeader != null) {
                ApiConfig config = this.handler;
                errorHeader.priority.name();
                errorHeader.priority.intValue();
                ExecutableCommand command = null;
                // The error header's sequence number picks the command: 106046 sends diagnostics,
                // 106030 logs out, 204055 clears data, and other values run nothing. In every case
                // MslErrorException is thrown afterwards.
                int internalCode = errorHeader.sequenceNumber;
                if (internalCode == 106046) {
                    command = new SendDiagnosticsCommand(errorHeader, config);
                } else if (internalCode == 106030) {
                    command = new LogoutCommand(errorHeader, config);
                } else if (internalCode == 204055) {
                    command = new ClearDataCommand(errorHeader, config);
                }
                if (command != null) {
                    command.execute();
                }
                throw new MslErrorException(errorHeader);
            }

            InputStream inputStream = responseBody;

            // Reads at most 16384 bytes per call until read returns -1, collecting every chunk
            // into one array.
            byte[] readBuffer = new byte[0x4000];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int nRead = inputStream.read(readBuffer, 0, readBuffer.length);
                if (nRead == -1) {
                    break;
                }
                baos.write(readBuffer, 0, nRead);
            }
            byte[] responseBytes = baos.toByteArray();

            InputStream streamForCache = responseBody.inputStream;
            if (streamForCache != null) {
                streamForCache.hashCode();
            }

            InputStream streamForHeaderLookup = responseBody.inputStream;
            // The lookup key is the stream's hash code, or 0 without a stream; an unmatched key
            // gives an empty header map, not an error.
            int key = streamForHeaderLookup != null ? streamForHeaderLookup.hashCode() : 0;

            Map headerMap = request.context.getHeaders(key);

            return new RawResponse(responseBytes, headerMap);
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(t);
        }
    }

    public ResponseFetcher(ApiConfig handler)
    {
        this.handler = handler;
    }

    public static void initKeys(boolean obfuscated)
    {
        if(obfuscated)
            initKeys(false);
        errorMessage = HeaderCollector.decode("");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static{
        initKeys(false);
    }
}
