/*
 * Carries an engagement type and adds it under a static key onto the CLContext JSON. Its static
 * block decodes the key and the context type with its own decodeString. That method's table
 * differs from the one in TestAllocations because the per-step constant is 9 rather than 53, so a
 * string meant for one decoder does not give the same result in the other.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EngagementState extends CLContext implements Exclusive {

    private EngagementType engagementType;
    static String engagementTypeKey;
    static String engagementContextType;

    static {
        initEngagementStateStrings(false);
    }

    public EngagementState(EngagementType engagementType) {
        addContextType(engagementContextType);
        this.engagementType = engagementType;
    }
    public static char[] decodeTable;
    /**
     * Lazily builds its own 32767-entry table, with each entry in 0 to 62. It then XORs each input
     * character with the entry at the same index. tmp starts zeroed, so += acts as plain
     * assignment.
     */
    public static String decodeString(String toDecode) {
		if (decodeTable == null) {
			decodeTable = new char[32767];
			int previousX = 3;
			for (int i = 0; i < 32767; i += 1) {
				previousX = (previousX + (previousX ^ i) + 9) % 63;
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

    public static void initEngagementStateStrings(boolean forceInit) {
        if (forceInit)
            initEngagementStateStrings(false);
        
            engagementContextType = decodeString("");
        
            engagementTypeKey = decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addObjectToJson(jObj, engagementTypeKey, engagementType);
        
        return jObj;
    }
}
