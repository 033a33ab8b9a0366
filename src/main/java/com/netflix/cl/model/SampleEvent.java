package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SampleEvent extends Data {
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
    private SampleEventArgs args;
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
    private NetflixTraceEventTypeSample eventType;
    /**
     * The timestamp at which this metrics operation was recorded.
     */
    private Long ts;

    static {
        initKeys(false);
    }

    public SampleEvent(SampleEventArgs eventArgs,
                       Long duration,
                       NetflixTraceCategory category,
                       Object name,
                       TraceEventFormatTypeX eventFormatType,
                       NetflixTraceEventTypeSample eventType,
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

        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.argsKey, this.args);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.durKey, this.dur);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.catKey, this.cat);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.nameKey, this.name);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.phKey, this.ph);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.eventTypeKey, this.eventType);
        ExtCLUtils.addObjectToJson(jsonObject, SampleEvent.tsKey, this.ts);

        return jsonObject;
    }
}
