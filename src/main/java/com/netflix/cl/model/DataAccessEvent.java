package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DataAccessEvent extends Data {
    static String eventTypeKey;
    static String phKey;
    static String catKey;
    static String argsKey;
    static String nameKey;
    static String durKey;
    static String tsKey;
    /**
     * All metadata associated with this event
     */
    private DataAccessEventArgs args;
    /**
     * The duration for which this metrics timer was recorded.
     */
    private Long dur;
    /**
     * The category of the metrics operation.
     */
    private NetflixTraceCategory cat;
    /**
     * Arbitrary name of this metrics operation.
     */
    private Object name;
    /**
     * Event type
     */
    private TraceEventFormatTypeX ph;
    /**
     * The event type.
     */
    private NetflixTraceEventTypeDataAccess eventType;
    /**
     * The timestamp at which this metrics operation was recorded.
     */
    private Long ts;

    static {
        initKeys(false);
    }

    public DataAccessEvent(DataAccessEventArgs eventArgs,
                       Long duration,
                       NetflixTraceCategory category,
                       Object name,
                       TraceEventFormatTypeX eventFormatType,
                       NetflixTraceEventTypeDataAccess eventType,
                       Long timeStamp) {
        this.args = eventArgs;
        this.dur = duration;
        this.cat = category;
        this.name = name;
        this.ph = eventFormatType;
        this.eventType = eventType;
        this.ts = timeStamp;
    }

    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        argsKey = ErrorDetails.xorWithKeyTable("");
        nameKey = ErrorDetails.xorWithKeyTable("");
        phKey = ErrorDetails.xorWithKeyTable("");
        eventTypeKey = ErrorDetails.xorWithKeyTable("");
        tsKey = ErrorDetails.xorWithKeyTable("");
        durKey = ErrorDetails.xorWithKeyTable("");
        catKey = ErrorDetails.xorWithKeyTable("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.argsKey, this.args);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.durKey, this.dur);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.catKey, this.cat);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.nameKey, this.name);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.phKey, this.ph);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.eventTypeKey, this.eventType);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEvent.tsKey, this.ts);

        return jsonObject;
    }
}
