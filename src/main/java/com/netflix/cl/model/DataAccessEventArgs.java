package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Metadata of a traced data access: the network calls it made and how it ended. */
public class DataAccessEventArgs extends Data {
    static String appStateKey;
    static String networkCallsKey;
    static String cacheInvalidationReasonKey;
    static String invalidateSharedImageCacheKey;
    static String statusMsgKey;
    static String statusKey;
    private NetlixAppState appState;
    private NetworkCallEvent[] networkCalls;
    private String cacheInvalidationReason;
    private Boolean invalidateSharedImageCache;
    private String statusMsg;
    private NetflixTraceStatus status;

    static {
        initKeys(false);
    }

    public DataAccessEventArgs(NetlixAppState appState,
                               NetworkCallEvent[] networkCalls,
                               String cacheInvalidationReason,
                               Boolean invalidateSharedImageCache,
                               String statusMsg,
                               NetflixTraceStatus status) {
        this.appState = appState;
        this.networkCalls = networkCalls;
        this.cacheInvalidationReason = cacheInvalidationReason;
        this.invalidateSharedImageCache = invalidateSharedImageCache;
        this.statusMsg = statusMsg;
        this.status = status;
    }

    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        appStateKey = ErrorDetails.xorWithKeyTable("");
        networkCallsKey = ErrorDetails.xorWithKeyTable("");
        cacheInvalidationReasonKey = ErrorDetails.xorWithKeyTable("");
        invalidateSharedImageCacheKey = ErrorDetails.xorWithKeyTable("");
        statusMsgKey = ErrorDetails.xorWithKeyTable("");
        statusKey = ErrorDetails.xorWithKeyTable("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEventArgs.appStateKey, this.appState);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEventArgs.networkCallsKey, this.networkCalls);
        ExtCLUtils.addStringToJson(jsonObject, DataAccessEventArgs.cacheInvalidationReasonKey, this.cacheInvalidationReason);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEventArgs.invalidateSharedImageCacheKey, this.invalidateSharedImageCache);
        ExtCLUtils.addStringToJson(jsonObject, DataAccessEventArgs.statusMsgKey, this.statusMsg);
        ExtCLUtils.addObjectToJson(jsonObject, DataAccessEventArgs.statusKey, this.status);
        return jsonObject;
    }
}
