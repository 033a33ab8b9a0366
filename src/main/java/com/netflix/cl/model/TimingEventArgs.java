/*
 * Turns the metadata attached to one timing event into a JSON object on top of the Data base
 * output. The static block fills the key names once through ErrorDetails.xorWithKeyTable. App
 * state, status message, cached flag, navigation level and status are written at the top level.
 * The optional data object and the additionalProperties map are merged into one nested object,
 * which is stored as a string.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class TimingEventArgs extends Data {
    /**
     * Key names shared by all instances. toJSONObject depends on them having been set at class
     * load.
     */
    static String statusKey;
    static String navigationLevelKey;
    static String cachedKey;
    static String additionalPropertiesKey;
    static String statusMsgKey;
    static String dataKey;
    static String appStateKey;
    /**
     * Starts empty. At serialization its entries join data in the nested additional-properties
     * object, and they are copied after data is put.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * The app state during which the operation occurred.
     */
    private NetlixAppState appState;
    /**
     * A detailed message describing the status of the trace.
     */
    private String statusMsg;
    /**
     * Was the operation cached?.
     */
    private Boolean cached;
    /**
     * The current navigation level.
     */
    private AppView navigationLevel;
    private NetflixTraceStatus status;
    /**
     * Optional payload. When it is non-null it is nested under dataKey inside the
     * additional-properties string.
     */
    private JSONObject data;

    static {
        // Runs once when the class initializes, so the keys exist before toJSONObject is first
        // called.
        initKeys(false);
    }

    /**
     * isCached is stored in the cached field. No argument is checked, so nulls pass through to
     * serialization.
     */
    public TimingEventArgs(NetlixAppState appState,
                           String statusMsg,
                           Boolean isCached,
                           AppView navigationLevel,
                           NetflixTraceStatus status,
                           JSONObject data) {
        this.appState = appState;
        this.statusMsg = statusMsg;
        this.cached = isCached;
        this.navigationLevel = navigationLevel;
        this.status = status;
        this.data = data;
    }

    /**
     * Assigns all seven key fields. Passing true runs the false form first and then assigns again,
     * which ends in the same values.
     */
    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        statusMsgKey = ErrorDetails.xorWithKeyTable("");
        navigationLevelKey = ErrorDetails.xorWithKeyTable("");
        cachedKey = ErrorDetails.xorWithKeyTable("");
        appStateKey = ErrorDetails.xorWithKeyTable("");
        statusKey = ErrorDetails.xorWithKeyTable("");
        dataKey = ErrorDetails.xorWithKeyTable("");
        additionalPropertiesKey = ErrorDetails.xorWithKeyTable("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Builds on the base class output rather than starting from an empty object.
        JSONObject jsonObject = super.toJSONObject();

        ExtCLUtils.addObjectToJson(jsonObject, TimingEventArgs.appStateKey, this.appState);
        ExtCLUtils.addStringToJson(jsonObject, TimingEventArgs.statusMsgKey, this.statusMsg);
        ExtCLUtils.addObjectToJson(jsonObject, TimingEventArgs.cachedKey, this.cached);
        ExtCLUtils.addObjectToJson(jsonObject, TimingEventArgs.navigationLevelKey, this.navigationLevel);
        ExtCLUtils.addObjectToJson(jsonObject, TimingEventArgs.statusKey, this.status);

        // With data {"x":1} and no map entries, this object holds {"x":1} under dataKey. With
        // neither, it stays empty and turns into "{}".
        JSONObject additionalProperties = new JSONObject();
        if (this.data != null) {
            additionalProperties.put(TimingEventArgs.dataKey, this.data);
        }
        for (Map.Entry<String, Object> entry : this.additionalProperties
                .entrySet()) {
            ExtCLUtils.addObjectToJson(additionalProperties, entry.getKey(), entry.getValue());
        }
        // Stored as text, so whoever reads it has to parse the string to reach data or the extra
        // entries.
        String extra = additionalProperties.toString();

        // Written every time, even when there is no data and the map is empty.
        jsonObject.put(TimingEventArgs.additionalPropertiesKey, extra);
        return jsonObject;
    }
}
