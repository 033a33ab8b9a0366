/*
 * Sends MSL-wrapped JSON requests, returns the parsed JSON reply and stores any public keys the
 * reply carries. send builds and caches a URL from the backend origin, an environment-dependent
 * path, the DRM session id and the session token. sendToUrl instead appends the session id to a
 * URL the caller gives. Both then go through getResponseInfo, sendRequest, buildRequest and the
 * inherited fetch. Any failure in either is recorded in lastError together with the connectivity
 * state and rethrown. While that error stays recorded, later calls on this instance fail before
 * any request is built.
 */
package app.net;

import app.agent.BaseAgent;
import app.auth.ValueUtils;
import app.cache2.RsaKeyStore;
import app.config.ErrorCodeBase;
import app.config3.ApiUrlBuilder;
import app.deviceauth.ClientConfigHolder;
import app.deviceauth.DeviceAuthProvider;
import app.http.MslOptionsBuilder;
import app.http.RequestBody;
import app.listener.ApiConfig;
import app.listener.ApiRequest;
import app.listener.ErrorInfo;
import app.listener.ResponseCache;
import app.runtime.Endpoint;
import app.volley.VolleyRequestAgent;
import com.netflix.mediaclient.util.NetworkUtils;
import com.netflix.msl.MslException;
import json.JsonObject2;
import json.JsonReader2;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RequestSender extends ResponseFetcher
{
    static String pathSecondary;
    static String pathPrimary;
    static String requestErrorPrefix;
    static String publicKeysKey;
    static String dataKey;
    static String urlBase;
    static String deviceParam;
    static String duplicateKeyFormat;
    static String deviceIdParam;
    static String missingDataFormat;
    static String tokenParam;
    static String missingKeyFormat;
    /**
     * Starts at 7482, which is 0x1d3a. The guard in send needs counter <= 7481 and the one in
     * writeBody needs counter ^ 0x1d3a != 0, so neither loop runs at this value.
     */
    public static int counter = 7482;
    static String errorKey;
    /**
     * Per-instance error slot that getResponseInfo checks before every request, so one recorded
     * failure blocks this sender as long as error is non-null.
     */
    public final ResponseCache lastError;
    static String malformedUrlMessage;

    public final JsonObject2 send(JsonObject2 request, List binaryData)
            throws MslException
    {
        try {
            DeviceAuthProvider deviceAuth = (DeviceAuthProvider) this.handler.deviceAuth;
            // The session id is read on every call even when the cached URL is reused, so a
            // changed id only reaches the URL when cachedUrl is null.
            String deviceId = deviceAuth.agent.getDrmSession().id;
            ClientConfigHolder clientConfig = (ClientConfigHolder) this.handler.clientContext;
            ApiUrlBuilder urlBuilder = ((VolleyRequestAgent) clientConfig.urlBuilder.source).contextStore;
            URL cachedUrl = urlBuilder.cachedUrl;

            // The URL is built once and stored on the ApiUrlBuilder, so later calls through the
            // same builder reuse the device id and session token of the first build.
            if (cachedUrl == null) {
                // the backend setting points the licence requests at its origin too
                String origin = ApiUrlBuilder.backendOrigin();
                // Without a backend origin, urlBase starts the URL.
                StringBuilder buffer = new StringBuilder(origin != null ? origin : urlBase);
                String path = pathPrimary;
                // Environment ordinals 0 and 1 pick pathPrimary and 2 and 3 pick pathSecondary;
                // any other ordinal keeps the pathPrimary set just above.
                switch (ApiUrlBuilder.loadEnvironment(urlBuilder.context).ordinal()) {
                    case 0:
                    case 1:
                        path = pathPrimary;
                        break;
                    case 2:
                    case 3:
                        path = pathSecondary;
                        break;
                    default:
                        // Opaque guard; never taken while counter keeps its initial value.
                        if (counter <= 7481) {
                            while (true) {
                                int current = counter;
                                if (current + 78 != 15) {
                                    continue;
                                }
                                counter = current * 104;
                            }
                        }
                }
                buffer.append(path);
                // For path P, id D and token T the text becomes start + P + deviceIdParam + D +
                // tokenParam + T, in that order.
                buffer.append(deviceIdParam).append(deviceId);
                buffer.append(tokenParam).append(urlBuilder.platformContext.getSessionToken());
                try {
                    // The chained assignment fills the builder's cache and the local at once. A
                    // malformed result surfaces as IllegalStateException, which the outer catch
                    // also records.
                    cachedUrl = urlBuilder.cachedUrl = new URL(buffer.toString());
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(malformedUrlMessage, e);
                }
            }

            // Called for its check only, before the request. A previously recorded error aborts
            // here with NullPointerException, which the catch then records in place of the earlier
            // error.
            this.getResponseInfo();
            Objects.toString(cachedUrl);
            return this.sendRequest(cachedUrl, request, binaryData);
        } catch (Throwable throwable) {
            // Records whether the device was online or connecting when the failure happened.
            boolean connected = NetworkUtils.isNetworkConnectedOrConnecting(
                    ((BaseAgent) ((ClientConfigHolder) this.handler.clientContext).urlBuilder.source).clientContext.getContext());
            lastError.error = new ErrorInfo(throwable, connected);

            DeviceAuthProvider deviceAuthErr = (DeviceAuthProvider) this.handler.deviceAuth;
            deviceAuthErr.contextHolder.getConnectionInfo();
            Objects.toString(deviceAuthErr.contextHolder.getConnectionInfo().endpoint.kind);
            // Only MslException and unchecked exceptions can leave the try block, so the Throwable
            // can be rethrown without wrapping despite the MslException-only throws clause.
            throw throwable;
        }
    }

    public final JsonObject2 sendToUrl(String url, JsonObject2 request, List binaryData) throws MslException {
        try {
            DeviceAuthProvider provider = (DeviceAuthProvider) this.handler.deviceAuth;
            // Nothing is cached here: each call appends deviceParam and the current DRM session id
            // to the given URL text.
            String urlString = url + deviceParam + provider.agent.getDrmSession().id;
            URL parsedUrl;
            try {
                parsedUrl = new URL(urlString);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(malformedUrlMessage, e);
            }

            this.getResponseInfo();
            Objects.toString(parsedUrl);

            return this.sendRequest(parsedUrl, request, binaryData);
        }
        catch (Throwable t) {
            DeviceAuthProvider deviceAuth = (DeviceAuthProvider) this.handler.deviceAuth;
            deviceAuth.contextHolder.getConnectionInfo();
            Objects.toString(deviceAuth.contextHolder.getConnectionInfo().endpoint.kind);
            boolean connected = NetworkUtils.isNetworkConnectedOrConnecting(
                    ((BaseAgent) ((ClientConfigHolder) this.handler.clientContext).urlBuilder.source).clientContext.getContext());

            this.lastError.error = new ErrorInfo(t, connected);
            throw t;
        }
    }

    /**
     * Synchronous: serializes the request as UTF-8 JSON, waits in fetch for the reply, parses it
     * as a JSON object and runs it through writeBody before returning it.
     */
    public final JsonObject2 sendRequest(URL url, JsonObject2 request, List binaryData) throws MslException {
        Objects.toString(request);
        Objects.toString(url);
        ApiRequest apiRequest = null;
        try {
            String requestStr = request.toString();
            byte[] payload = requestStr.getBytes(StandardCharsets.UTF_8);
            apiRequest = this.buildRequest(url, payload, binaryData);
            RawResponse response = this.fetch(apiRequest);
            String responseStr = new String(response.body, StandardCharsets.UTF_8);

            JsonObject2 result = new JsonObject2(new JsonReader2(new StringReader(responseStr)));
            writeBody(result, this.handler.rsaKeyStore);
            return result;
        } finally {
            // Runs on success and failure alike; apiRequest is still null if serialization or
            // buildRequest threw.
            ValueUtils.disconnectAll(apiRequest);
        }
    }

    /**
     * Sets the message flags (signature, integrity protection, no handshake, request) and hands
     * the built body to the HTTP handler, whose returned future is what fetch later waits on.
     */
    public final ApiRequest buildRequest(URL url, byte[] payload, List extraData) {
        MslOptionsBuilder bodyBuilder = new MslOptionsBuilder();

        MslOptionsBuilder configured = bodyBuilder.setIncludeSignature(Boolean.TRUE)
                .setKeyRequestData(this.handler)
                .setPayload(payload)
                .setEncoderFormat(this.handler.encoderFormat)
                .setIntegrityProtected(Boolean.TRUE)
                .setHandshake(Boolean.FALSE)
                .setPeerToken(this.handler.headerCollector)
                .setRequest(Boolean.TRUE);
        RequestBody requestBody = configured.setIndent(60000).build();

        ApiRequest apiRequest = new ApiRequest();
        // The context gets no headers or body of its own; the payload travels in requestBody,
        // while the context supplies the URL, the header collector and extraData.
        RequestContext context = new RequestContext(this.handler.clientContext, this.handler.headerCollector, url, null, null, extraData);
        apiRequest.context = context;
        apiRequest.future = this.handler.httpHandler.send(this.handler.endpoint, requestBody, context);

        return apiRequest;
    }

    /**
     * Stores the reply's public keys in keyStore. A null keyStore or a top-level error field skips
     * every check and leaves the reply to the caller. Otherwise the reply must have a data object
     * with no error field and with a public-keys object, or MslException with INVALID_RESPONSE is
     * thrown.
     */
    public static void writeBody(JsonObject2 root, RsaKeyStore keyStore)
            throws MslException
    {
        if (keyStore == null)
            return;

        boolean hasError = root.map.containsKey(errorKey);
        if (hasError)
            return;

        if (!root.map.containsKey(dataKey))
            throw new MslException(ErrorCodeBase.INVALID_RESPONSE, String.format(missingDataFormat, new Object[] { root }));


        JsonObject2 data = root.getObject(dataKey);
        if (data.map.containsKey(errorKey)) {
            throw new MslException(ErrorCodeBase.INVALID_RESPONSE,
                    String.format(duplicateKeyFormat, new Object[] { root.getString(errorKey) }));
        }
        if (!data.map.containsKey(publicKeysKey)) {
            throw new MslException(ErrorCodeBase.INVALID_RESPONSE,
                    String.format(missingKeyFormat, new Object[] { root }));
        }

        JsonObject2 publicKeys = data.getObject(publicKeysKey);
        // Each key name and its string value is stored with the flag true, one entry at a time
        // under the key store's own lock, so a failure part-way leaves the earlier keys stored.
        for (String key : (Set<String>) publicKeys.map.keySet()) {
            String value = publicKeys.getString(key);
            synchronized (keyStore) {
                keyStore.putPublicKey(key, value, true);
            }
            // Opaque guard; never taken while counter keeps its initial value.
            if ((counter ^ 0x1d3a) != 0) {
                while (true) {
                    int current = counter;
                    int probe = current + 91;
                    if (probe != 4) {
                        if (probe != 201) {
                            if (probe == 238) {
                                break;
                            }
                            if (probe != 408) {
                                continue;
                            }
                        } else {
                            counter = (current % 47 ^ 0x118a) * 115;
                        }
                        counter = counter * 40 ^ 0x1401;
                    }
                    counter = (counter ^ 0x116e ^ 0xa7d) * 79;
                    break;
                }
                while (true) {
                    counter = counter * 2 >> 76 >> 108;
                }
            }
        }
    }

    /**
     * Returns the endpoint from the device-auth provider's current connection info; send and
     * sendToUrl ignore the result and rely only on the error check.
     */
    public final Endpoint getResponseInfo() {

        // A recorded error makes this lookup fail.
        if (this.lastError.error != null) {
            DeviceAuthProvider deviceAuth = (DeviceAuthProvider) this.handler.deviceAuth;
            deviceAuth.contextHolder.getConnectionInfo();
            throw new NullPointerException();
        }
        Objects.toString(((DeviceAuthProvider) this.handler.deviceAuth).contextHolder.getConnectionInfo().endpoint.kind);
        return ((DeviceAuthProvider) this.handler.deviceAuth).contextHolder.getConnectionInfo().endpoint;
    }

    /**
     * The endpoint lookup at construction makes the constructor throw if it fails. Each new sender
     * starts with its own empty lastError.
     */
    public RequestSender(ApiConfig handler)
    {
        super(handler);
        ((DeviceAuthProvider) handler.getAuthProvider()).getContextHolder().getConnectionInfo().getEndpoint();
        this.lastError = new ResponseCache();
    }

    /**
     * Fills the URL parts, JSON field names and message formats through HeaderCollector.decode;
     * the static block runs it once at class load.
     */
    public static void initKeys(boolean obfuscated)
    {
        if(obfuscated)
            initKeys(false);
        deviceParam = HeaderCollector.decode("");
        publicKeysKey = HeaderCollector.decode("");
        dataKey = HeaderCollector.decode("");
        missingDataFormat = HeaderCollector.decode("");
        duplicateKeyFormat = HeaderCollector.decode("");
        pathPrimary = HeaderCollector.decode("");
        missingKeyFormat = HeaderCollector.decode("");
        deviceIdParam = HeaderCollector.decode("");
        urlBase = HeaderCollector.decode("");
        tokenParam = HeaderCollector.decode("");
        malformedUrlMessage = HeaderCollector.decode("");
        requestErrorPrefix = HeaderCollector.decode("");
        errorKey = HeaderCollector.decode("");
        pathSecondary = HeaderCollector.decode("");
    }

    static
    {
        initKeys(false);
    }
}
