package app.volley;

import android.content.Context;
import android.os.SystemClock;

import app.net.RawResponse;
import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.toolbox.BasicNetwork;
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest;
import envelope.EnvelopeBufferHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The queue's network: message-layer requests go through the message layer, the others over plain HTTP. */
public final class NetworkStack extends BasicNetwork {
    public final Context context;
    public final EnvelopeBufferHolder envelopeBufferHolder;

    public NetworkStack(Context context, EnvelopeBufferHolder envelopeBufferHolder) {
        this.context = context;
        this.envelopeBufferHolder = envelopeBufferHolder;
    }

    @Override
    protected NetworkResponse executeRequest(Request<?> request, long startMs) throws IOException, AuthFailureError {
        if (!(request instanceof MSLVolleyRequest)) {
            return super.executeRequest(request, startMs);
        }
        RawResponse response = ((MSLVolleyRequest<?>) request).buildMslRequest(new HashMap<String, String>());
        long elapsed = SystemClock.elapsedRealtime() - startMs;
        if (response == null) {
            return new NetworkResponse(200, new byte[0], null, elapsed);
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (response.headers != null) {
            for (Object item : response.headers.entrySet()) {
                Map.Entry<?, ?> header = (Map.Entry<?, ?>) item;
                Object value = header.getValue();
                if (value instanceof List) {
                    value = ((List<?>) value).isEmpty() ? null : ((List<?>) value).get(0);
                }
                if (header.getKey() != null && value != null) {
                    headers.put(header.getKey().toString(), value.toString());
                }
            }
        }
        return new NetworkResponse(200, response.body, headers, elapsed);
    }
}
