/*
 * Data record combining a nested StatItem with a saved profile id, a sync timestamp kept as a
 * string and a retry count. Serialization appends these four fields to the parent's JSON under
 * keys that ControllerCharacteristics.xorDecode decodes once at class load.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatDbRecord extends Data {
    static String retryCountKey;
    static String serverSyncUtcTimestampKey;
    static String statItemKey;
    static String savedProfileIdKey;
    static {
        initStatDbRecordKeys(false);
    }

    /**
     * The timestamp is a String rather than a number, so it is written with addStringToJson.
     * retryCount is a boxed Long, may be null and goes through addObjectToJson.
     */
    private String serverSyncUtcTimestamp = null;
    private StatItem statItem = null;
    private String savedProfileId = null;
    private Long retryCount = null;

    public StatDbRecord(String serverSyncUtcTimestamp, StatItem statItem, String savedProfileId, Long retryCount) {
        this.serverSyncUtcTimestamp = serverSyncUtcTimestamp;
        this.statItem = statItem;
        this.savedProfileId = savedProfileId;
        this.retryCount = retryCount;
    }

    /**
     * A true flag makes a nested call first, so the four keys are assigned twice.
     */
    public static void initStatDbRecordKeys(boolean loaded) {
        if (loaded) {
            initStatDbRecordKeys(false);
        }
        savedProfileIdKey = ControllerCharacteristics.xorDecode("");
        retryCountKey = ControllerCharacteristics.xorDecode("");
        statItemKey = ControllerCharacteristics.xorDecode("");
        serverSyncUtcTimestampKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject root = super.toJSONObject();
        ExtCLUtils.addStringToJson(root, serverSyncUtcTimestampKey, serverSyncUtcTimestamp);
        ExtCLUtils.addObjectToJson(root, statItemKey, statItem);
        ExtCLUtils.addStringToJson(root, savedProfileIdKey, savedProfileId);
        ExtCLUtils.addObjectToJson(root, retryCountKey, retryCount);
        return root;
    }
}
