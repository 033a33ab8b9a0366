/*
 * Carries an app version and a build version and adds each as a string under its own static key
 * onto the CLContext JSON. All three strings come from AndroidWebViewPackageInfo.decodeString in
 * the static block. That class and its table are therefore initialized first, and the context type
 * is set before any constructor uses it.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAppVersion extends CLContext implements Exclusive {

    private String appVersion;
    static String appVersionKey;
    private String buildVersion;
    static String buildVersionKey;
    static String gameAppVersionContextType;

    static {
        initGameAppVersionStrings(false);
    }

    public GameAppVersion(String appVersion, String buildVersion) {
        addContextType(gameAppVersionContextType);
        this.appVersion = appVersion;
        this.buildVersion = buildVersion;
    }

    /**
     * Passing true runs the plain pass first and then assigns all three strings a second time from
     * the same calls.
     */
    public static void initGameAppVersionStrings(boolean forceInit) {
        if (forceInit)
            initGameAppVersionStrings(false);
        
            gameAppVersionContextType = AndroidWebViewPackageInfo.decodeString("");
        
            appVersionKey = AndroidWebViewPackageInfo.decodeString("");
        
            buildVersionKey = AndroidWebViewPackageInfo.decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addStringToJson(jObj, appVersionKey, appVersion);
        
        
            ExtCLUtils.addStringToJson(jObj, buildVersionKey, buildVersion);
        
        return jObj;
    }
}
