/*
 * Carries an SDK version string and adds it under a static key onto the CLContext JSON. Its static
 * block decodes the key and the context type with AndroidWebViewPackageInfo.decodeString, which
 * initializes that class and its table first.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkVersion extends CLContext implements Exclusive {

    private String sdkVersion;
    static String sdkVersionKey;
    static String gameSdkContextType;

    static {
        initGameSdkVersionStrings(false);
    }

    public GameSdkVersion(String sdkVersion) {
        addContextType(gameSdkContextType);
        this.sdkVersion = sdkVersion;
    }

    /**
     * When forceInit is true, the method recurses once with false and then decodes both strings
     * again.
     */
    public static void initGameSdkVersionStrings(boolean forceInit) {
        if (forceInit)
            initGameSdkVersionStrings(false);
        
            gameSdkContextType = AndroidWebViewPackageInfo.decodeString("");
        
            sdkVersionKey = AndroidWebViewPackageInfo.decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addStringToJson(jObj, sdkVersionKey, sdkVersion);
        
        return jObj;
    }
}
