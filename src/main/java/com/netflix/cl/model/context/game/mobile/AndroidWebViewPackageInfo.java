/*
 * Carries a package name and a version name and adds both as strings under static keys onto the
 * CLContext JSON. Its decodeString, which uses step constant 30, is also called by GameAppVersion
 * and GameSdkVersion. A call from those classes initializes this class first, so its static block
 * runs initStrings before they get their own strings.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidWebViewPackageInfo extends CLContext implements Exclusive {

    private String packageName;
    static String packageNameKey;
    private String versionName;
    static String versionNameKey;
    static String packageInfoContextType;

    static {
        initStrings(false);
    }

    public AndroidWebViewPackageInfo(String packageName, String versionName) {
        addContextType(packageInfoContextType);
        this.packageName = packageName;
        this.versionName = versionName;
    }
    public static char[] decodeTable;
    /**
     * Builds the table once, on the first call, seeding previousX with 3 and folding in each index
     * with XOR and % 63. It then maps each input character by XOR with the entry at its position.
     * An input over 32767 characters would throw ArrayIndexOutOfBoundsException.
     */
    public static String decodeString(String toDecode) {
		if (decodeTable == null) {
			decodeTable = new char[32767];
			int previousX = 3;
			for (int i = 0; i < 32767; i += 1) {
				previousX = (previousX + (previousX ^ i) + 30) % 63;
				decodeTable[i] = (char) previousX;
			}
		}
		char []  tmp = new char[toDecode.length()];
		char [] elems = toDecode.toCharArray();
		for (int i = 0; i < toDecode.length(); i += 1) {
			tmp[i] += (char) (elems[i] ^ decodeTable[i]);
		}
		return new String(tmp);
	}

    public static void initStrings(boolean forceInit) {
        if (forceInit)
            initStrings(false);
        
            packageInfoContextType = decodeString("");
        
            packageNameKey = decodeString("");
        
            versionNameKey = decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addStringToJson(jObj, packageNameKey, packageName);
        
        
            ExtCLUtils.addStringToJson(jObj, versionNameKey, versionName);
        
        return jObj;
    }
}
