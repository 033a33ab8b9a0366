package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** One network request made during a traced data access. */
public class NetworkCallEvent extends Data {
    static String durKey;
    static String requestIdKey;
    static String tsKey;
    private Long dur;
    private String requestId;
    private Long ts;

    static {
        initKeys(false);
    }

    public NetworkCallEvent(Long duration, String requestId, Long timeStamp) {
        this.dur = duration;
        this.requestId = requestId;
        this.ts = timeStamp;
    }

    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        durKey = ErrorDetails.xorWithKeyTable("");
        requestIdKey = ErrorDetails.xorWithKeyTable("");
        tsKey = ErrorDetails.xorWithKeyTable("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, NetworkCallEvent.durKey, this.dur);
        ExtCLUtils.addStringToJson(jsonObject, NetworkCallEvent.requestIdKey, this.requestId);
        ExtCLUtils.addObjectToJson(jsonObject, NetworkCallEvent.tsKey, this.ts);
        return jsonObject;
    }
}
