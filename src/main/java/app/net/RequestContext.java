/*
 * Carries one outgoing request (target URL, headers, body, extra items and client context) and
 * tracks its responses. open() wraps the URL string, headers and body in an HttpResponse2, adds it
 * to the pending list under that list's lock and returns a PendingRequest. getHeaders later finds
 * a response by an int key, lets the HeaderCollector take device and client IDs from its headers,
 * and returns the header map. The label strings used by the constructor and toString are filled
 * through HeaderCollector.decode at class load.
 */
package app.net;

import app.deviceauth.ClientConfigHolder;
import app.deviceauth.ServiceUrlBuilder;
import app.runtime.ClientContext;
import app.sections.ListTextCodec;
import app.volley.VolleyRequestAgent;
import com.netflix.android.volley.Request;
import http.HttpHandler;
import app.http.HttpResponse2;
import network.HttpTransport;
import transport.Event2;
import transport.PendingCall;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestContext implements Event2
{
    public final Object body;
    static String extrasLabel;
    public final URL url;
    public final ClientContext client;
    public final List extras;
    public final Map headers;
    public final HeaderSink headerListener;
    static String bodyLabel;
    static String toStringPrefix;
    static String nullUrlMessage;
    public final ArrayList pending = new ArrayList();
    public final HashMap responses = new HashMap();

    /**
     * The int key is boxed to Integer for the lookup; ResponseFetcher passes the hash code of the
     * response stream, or 0. An unknown key yields a new empty map without calling the collector,
     * and a found entry must be an HttpResponse2 or the cast throws.
     */
    public final Map getHeaders(int fd) {
        ResponseEntry responseEntry = (ResponseEntry) this.responses.get(fd);
        if (responseEntry == null) {
            return new HashMap();
        }

        HttpResponse2 entry = (HttpResponse2) responseEntry;
        Map<String, List<String>> headers = entry.connection.getHeaderFields();
        HeaderSink sink = this.headerListener;
        // The collector sees the raw header map before it is returned, so device and client IDs
        // are updated on every successful lookup.
        if (sink != null) {
            ((HeaderCollector)sink).collectHeaders(headers);
        }

        if (headers != null) {
            headers.size();
            for (Map.Entry<String, List<String>> entryHeader : headers.entrySet()) {
                String key = entryHeader.getKey();
                List<String> values = entryHeader.getValue();
                boolean first = true;
                for (int i = 0; i < values.size(); i++) {
                    if (first) {
                        first = false;
                    }
                    String value = values.get(i);

                }
            }
        }
        return headers;
    }

    public final PendingCall open() throws IOException {
        ClientConfigHolder configHolder = (ClientConfigHolder) this.client;
        ServiceUrlBuilder urlBuilder = configHolder.urlBuilder;

        URL urlObj = this.url;
        String urlString = urlObj.toString();
        Map headers = this.headers;
        Object body = this.body;

        VolleyRequestAgent agent = (VolleyRequestAgent) urlBuilder.source;
        HttpHandler handler = agent.agentHolder;
        Request.Priority priority = Request.Priority.LOW;
        HttpTransport transport = (HttpTransport) handler;
        HttpResponse2 response = new HttpResponse2(urlString, headers, body);

        // pending is shared by every open() call on this context, hence the lock around the add.
        synchronized (this.pending) {
            this.pending.add(response);
        }
        return new PendingRequest(this, response);
    }

    /**
     * Only the URL is checked; the other arguments are stored as given, and
     * RequestSender.buildRequest passes null for headers and body.
     */
    public RequestContext(ClientContext client, HeaderCollector headerListener, URL url, Map headers, Object body, List extras) {
        if (url == null) {
            throw new IllegalArgumentException(nullUrlMessage);
        }
        this.client = client;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.extras = extras;
        this.headerListener = headerListener;
    }

    public static void initKeys(boolean obfuscated)
    {
        if(obfuscated)
            initKeys(false);
        toStringPrefix = HeaderCollector.decode("");
        bodyLabel = HeaderCollector.decode("");
        nullUrlMessage = HeaderCollector.decode("");
        extrasLabel = HeaderCollector.decode("");
    }

    static{
        initKeys(false);
    }

    @Override
    public final String toString()
    {
        StringBuilder ret = new StringBuilder(toStringPrefix).append(this.url).append(bodyLabel);
        ret.append(this.body).append(extrasLabel);
        // The extras list is appended by ListTextCodec with '}' as its character argument.
        return ListTextCodec.appendListChar(ret, this.extras, '}');
    }
}
