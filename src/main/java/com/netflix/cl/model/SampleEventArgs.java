/*
 * Turns one sampling record into a JSON object and adds its own entries to whatever the Data base
 * class writes. The key names are static strings that the static block fills once through
 * ErrorDetails.xorWithKeyTable, so class initialization has to run before toJSONObject can use
 * them. Most fields become top-level entries. The data object and the additionalProperties map are
 * merged into one nested object, and that object is stored as a string under its own key.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SampleEventArgs extends Data {
    /**
     * These key names are shared by every instance and read by toJSONObject. The static block
     * assigns them before any instance can exist.
     */
    static String statusKey;
    static String navigationLevelKey;
    static String cachedKey;
    static String samplesKey;
    static String additionalPropertiesKey;
    static String statusMsgKey;
    static String histogramsKey;
    static String dataKey;
    static String statsKey;
    static String appStateKey;
    /**
     * Starts empty. In toJSONObject its entries are copied into the same nested object as data,
     * after data has been put there.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * The app state during which this sampling occurred.
     */
    private NetlixAppState appState;
    /**
     * Any histogram that was recorded during specified state.
     */
    private JSONObject histograms;
    /**
     * A detailed message describing the status of the trace.
     */
    private String statusMsg;
    /**
     * Aggregate statistics object, written as a top-level JSON entry under statsKey.
     */
    private JSONObject stats;
    /**
     * Was the operation cached?.
     */
    private Boolean cached;
    /**
     * The individual samples that were taken for specified state.
     */
    private JSONObject samples;
    /**
     * Trace status, written as a top-level entry under statusKey.
     */
    private NetflixTraceStatus status;
    /**
     * The current navigation level.
     */
    private AppView navigationLevel;
    /**
     * Optional payload. When it is non-null it goes under dataKey inside the nested
     * additional-properties object, not at the top level.
     */
    private JSONObject data;

    static {
        // Runs once at class initialization, so every key field is set before the constructor or
        // toJSONObject runs.
        initKeys(false);
    }

    /**
     * Stores each argument as given, with no checks. Any argument may be null, and the ExtCLUtils
     * helpers deal with nulls during serialization.
     */
    public SampleEventArgs(NetlixAppState appState,
                           JSONObject histograms,
                           String statusMsg,
                           JSONObject stats,
                           Boolean cached,
                           JSONObject samples,
                           AppView navigationLevel,
                           NetflixTraceStatus status,
                           JSONObject data) {
        this.appState = appState;
        this.histograms = histograms;
        this.statusMsg = statusMsg;
        this.stats = stats;
        this.cached = cached;
        this.samples = samples;
        this.navigationLevel = navigationLevel;
        this.status = status;
        this.data = data;
    }

    /**
     * Assigns every key field. Passing true first runs the false form and then assigns again,
     * which ends in the same values.
     */
    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        dataKey = ErrorDetails.xorWithKeyTable("");
        additionalPropertiesKey = ErrorDetails.xorWithKeyTable("");
        statusKey = ErrorDetails.xorWithKeyTable("");
        cachedKey = ErrorDetails.xorWithKeyTable("");
        appStateKey = ErrorDetails.xorWithKeyTable("");
        statsKey = ErrorDetails.xorWithKeyTable("");
        samplesKey = ErrorDetails.xorWithKeyTable("");
        navigationLevelKey = ErrorDetails.xorWithKeyTable("");
        statusMsgKey = ErrorDetails.xorWithKeyTable("");
        histogramsKey = ErrorDetails.xorWithKeyTable("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starting from the base class output means these fields are added next to the inherited
        // entries and do not replace them.
        JSONObject jsonObject = super.toJSONObject();

        ExtCLUtils.addObjectToJson(jsonObject, SampleEventArgs.appStateKey, this.appState);
        ExtCLUtils.addJsonToJson(jsonObject, SampleEventArgs.histogramsKey, this.histograms);
        ExtCLUtils.addStringToJson(jsonObject, SampleEventArgs.statusMsgKey, this.statusMsg);
        ExtCLUtils.addJsonToJson(jsonObject, SampleEventArgs.statsKey, this.stats);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEventArgs.cachedKey, this.cached);
        ExtCLUtils.addJsonToJson(jsonObject, SampleEventArgs.samplesKey, this.samples);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEventArgs.navigationLevelKey, this.navigationLevel);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEventArgs.statusKey, this.status);

        // With data {"x":1} and an empty map, this object holds {"x":1} under dataKey. With null
        // data and no map entries it stays empty, and its string form is "{}".
        JSONObject additionalProperties = new JSONObject();
        if (this.data != null) {
            additionalProperties.put(SampleEventArgs.dataKey, this.data);
        }
        for (Map.Entry<String, Object> entry : this.additionalProperties
                .entrySet()) {
            ExtCLUtils.addObjectToJson(additionalProperties, entry.getKey(), entry.getValue());
        }
        // The nested object is turned into text, so readers get a string they must parse again,
        // not a nested JSON object.
        String extra = additionalProperties.toString();

        // This entry is always written, even when the nested object is empty.
        jsonObject.put(SampleEventArgs.additionalPropertiesKey, extra);
        return jsonObject;
    }
}
