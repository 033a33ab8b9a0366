/*
 * Builds a two-element JSON array and posts it as UTF-8 to a path resolved against the client
 * config's endpoint URL. The first element is an empty object and the second holds device, session
 * and optional user fields. Every key, value and the path come from static strings filled by
 * initStrings when the class loads. The request is sent through the handler's HTTP layer, its
 * response is fetched and connections are released, and the body is then parsed as JSON.
 */
package app.net;

import com.netflix.android.org.json.JSONException;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.auth.ValueUtils;
import app.deviceauth.ClientConfigHolder;
import app.http.RequestBody;
import app.listener.ApiConfig;
import app.listener.ApiRequest;
import app.listener.ApiResponse;
import app.crypto.Certificate;
import execution.ExecutionContext;
import json.JsonArray;
import json.JsonObject2;

public final class EventUploader extends MslMessageParser {
    /**
     * The static block assigns these ten strings through initStrings, and every instance shares
     * them.
     */
    static String deviceKey;
    static String endpointPath;
    static String detailsKey;
    static String nestedKey;
    static String nestedValueKey;
    static String sessionKey;
    static String deviceValue;
    static String sessionValue;
    static String userKey;
    static String userValue;

    public final void sendEvent(ExecutionContext context, String value, Certificate callback) {
        String deviceId = deviceKey;
        String sessionId = sessionKey;
        String userId = userKey;
        JsonObject2 axisIdEntry = new JsonObject2();
        JsonObject2 deviceIdEntry = new JsonObject2();
        deviceIdEntry.put((Object) sessionId, sessionValue);
        JsonObject2 deviceIdEntry2 = new JsonObject2();
        deviceIdEntry.put((Object) deviceId, deviceValue);
        deviceIdEntry.put(deviceIdEntry2, detailsKey);
        // This branch runs only if ValueUtils.isBlank reports a null string as not blank.
        if (!ValueUtils.isBlank((String) null)) {
            JsonObject2 messageIdEntry = new JsonObject2();
            deviceIdEntry.put(messageIdEntry, nestedKey);
            messageIdEntry.put((Object) null, nestedValueKey);
        }
        // The user entry is added only when userKey holds non-blank text.
        if (!ValueUtils.isBlank(userId)) {
            deviceIdEntry.put((Object) userId, userValue);
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.values.add(axisIdEntry);
        jsonArray.values.add(deviceIdEntry);
        String jsonString = jsonArray.toString();
        // The endpoint URL from the handler's client context is the base for buildUrl, and the
        // cast throws ClassCastException if that context is not a ClientConfigHolder.
        String labelValue = ((ClientConfigHolder) this.handler.clientContext).endpoint.getUrl().toExternalForm();
        byte[] bytes = jsonString.getBytes(StandardCharsets.UTF_8);
        Boolean priority = Boolean.FALSE;
        String requestPath = endpointPath;
        List headers = Collections.emptyList();
        URL parsedUrl = this.handler.buildUrl(requestPath, labelValue);
        RequestBody requestBody = this.handler.buildBody(bytes, value, callback, priority, false);
        ApiRequest apiRequest = new ApiRequest();
        ApiConfig collector = this.handler;
        RequestContext requestContext = new RequestContext(collector.clientContext, collector.headerCollector, parsedUrl, null, null, headers);
        apiRequest.context = requestContext;
        // send starts the request and returns a future, and fetch reads the response from it, so
        // the future must be stored on apiRequest first.
        apiRequest.future = this.handler.httpHandler.send(context, requestBody, requestContext);
        RawResponse rawResponse;
        // disconnectAll sits in finally, so connections are released even when fetch throws; that
        // exception then leaves sendEvent before any body is read.
        try {
            rawResponse = fetch(apiRequest);
        } finally {
            ValueUtils.disconnectAll(apiRequest);
        }
        byte[] responseBody = rawResponse.body;
        String responseText = new String(responseBody, StandardCharsets.UTF_8);
        ApiResponse parsedResponse;
        try {
            // Only JSONException is caught, so any other failure from parse propagates to the
            // caller.
            parsedResponse = MslMessageParser.parse(responseText);
        } catch (JSONException callbackId) {
            // Not JSON: wrap the raw bytes as a 200 response
            parsedResponse = new ApiResponse(null, new HashMap(), 200, responseBody);
        }
        if (parsedResponse.body != null)
            new String(parsedResponse.body, StandardCharsets.UTF_8);
    }

    static {
        initStrings(false);
    }

    public EventUploader(ApiConfig config) {
        super(config);
    }

    /**
     * With true, the nested call assigns every field and then this call assigns them again.
     * Recursion stops because the nested call always passes false.
     */
    public static void initStrings(boolean resetCache) {
        if (resetCache) {
            initStrings(false);
        }
        sessionKey = HeaderCollector.decode("");
        nestedValueKey = HeaderCollector.decode("");
        nestedKey = HeaderCollector.decode("");
        deviceKey = HeaderCollector.decode("");
        sessionValue = HeaderCollector.decode("");
        userKey = HeaderCollector.decode("");
        detailsKey = HeaderCollector.decode("");
        deviceValue = HeaderCollector.decode("");
        userValue = HeaderCollector.decode("");
        endpointPath = HeaderCollector.decode("");
    }
}
