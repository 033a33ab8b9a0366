/*
 * Holds the details of one error and adds them to the JSON object built by Data.toJSONObject. The
 * five JSON key names are static and are computed once in the static initializer through initKeys.
 * initKeys passes each stored string through xorWithKeyTable. That method builds its shared key
 * table on first use and then reuses it.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorDetails extends Data {
    static String codeKey;
    static String userVisibleKey;
    static String stackTraceKey;
    static String breadcrumbsKey;
    /**
     * Null until the first xorWithKeyTable call, after which it holds 32767 chars, each in 0..62.
     */
    public static char[] xorKeyTable;
    static String errorStringKey;
    private String errorString;
    private String code;
    private Boolean userVisible;
    private String stackTrace;
    private String[] breadcrumbs;

    public ErrorDetails(String errorString, String code, Boolean userVisible,
                        String stackTrace, String[] breadcrumbs) {
        this.errorString=errorString;
        this.code=code;
        this.userVisible=userVisible;
        this.stackTrace=stackTrace;
        this.breadcrumbs=breadcrumbs;
    }
    static {
        initKeys(false);
    }

    // Decodes a string by XOR-ing it with a lazily generated key table
    public static String xorWithKeyTable(String inStr) {
        if (null == xorKeyTable) {
            xorKeyTable = new char[32767];
            int x = 3;
            for (int i = 0; i < 32767; i++) {
                // x stays positive because 71 and both other terms are non-negative, so x % 63
                // lies in 0..62; at i=0, x becomes 71+3+3=77, and 77 % 63 is 14.
                x = 71 + (x ^ i) + x;
                x %= 63;
                xorKeyTable[i] = (char) x;
            }
        }
        // Character i is XORed with table entry i, so running the output through again gives back
        // the input. Inputs longer than 32767 chars index past the table and throw
        // ArrayIndexOutOfBoundsException.
        char outStr [] = new char [inStr.length()];
        char[] inChar = inStr.toCharArray();
        for (int i = 0; i < inStr.length(); i++) {
            // The array starts zeroed, so += simply stores the XOR result.
            outStr [i] += (inChar[i] ^ xorKeyTable[i]);
        }
        return new String(outStr);
    }



    /**
     * Runs from the static initializer, so the keys are set before any toJSONObject call.
     */
    public static void initKeys(boolean unused){
        if(unused) initKeys(false);
        errorStringKey=xorWithKeyTable("");
        breadcrumbsKey=xorWithKeyTable("");
        codeKey=xorWithKeyTable("");
        userVisibleKey=xorWithKeyTable("");
        stackTraceKey =xorWithKeyTable("");
    }

    @Override // Data
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the parent's JSON, so the base fields are kept, and the five error fields
        // are added under the static keys.
        JSONObject json=super.toJSONObject();
        ExtCLUtils.addStringToJson(json,errorStringKey,errorString);
        ExtCLUtils.addStringToJson(json,codeKey,code);
        ExtCLUtils.addObjectToJson(json,userVisibleKey,userVisible);
        ExtCLUtils.addStringToJson(json,stackTraceKey,stackTrace);
        ExtCLUtils.addStringArrayToJson(json, breadcrumbsKey, breadcrumbs);
        return json;
    }

}
