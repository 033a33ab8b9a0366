package app.drm;

import app.provisioning.ProvisionSource;

import com.netflix.mediaclient.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP POST task that sends the provision data as JSON.
 *
 */
public final class ProvisionRequest extends HttpPostTask {

    static String logTag;
    static String headerName;
    static String jsonKey;
    static String headerValue;
    static String errorMessage;
    static String constructMessage;

    static {
        initStrings(false);
    }

    /**
     * Creates a new request for the given provision source.
     *
     * @param drmSource     the provision source
     * @param handler the handler for response events
     */
    public ProvisionRequest(ProvisionSource drmSource, AchievementAgentState handler) {
        super(drmSource, handler);
        Log.debug(logTag, constructMessage);
    }

    /**
     * Returns the URL of the provision source.
     *
     * @return the URL to send the request to
     */
    @Override
    public final String getUrl() {
        return handler.getDefaultUrl();
    }

    /**
     * Sets a header and a JSON body that holds the provision data.
     *
     * @param request the HTTP request
     */
    @Override
    public final void prepareRequest(HttpPost request) {
        request.setHeader(headerName, headerValue);

        // Add the HTTP message.
        JSONObject body = new JSONObject();
        try {
            body.put(jsonKey, new String(handler.getData()));
            request.setEntity(new StringEntity(body.toString()));
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.error(logTag, errorMessage, new Object[]{e});
        }
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        headerValue = ProvisionCheckTask.decodeString("");
        constructMessage = ProvisionCheckTask.decodeString("");
        logTag = ProvisionCheckTask.decodeString("");
        errorMessage = ProvisionCheckTask.decodeString("");
        headerName = ProvisionCheckTask.decodeString("");
        jsonKey = ProvisionCheckTask.decodeString("");
    }

}
