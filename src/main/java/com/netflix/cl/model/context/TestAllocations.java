/*
 * Holds a JSON object of cells and writes it under a static key onto the JSON built by the
 * superclass. The static block sets the key and the context type through decodeString before any
 * constructor runs. Other context classes in this package call this same decodeString and share
 * its table.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAllocations extends CLContext implements Exclusive {

    private JSONObject cells;
    static String cellsKey;
    static String contextType;

    static {
        initStrings(false);
    }

    public TestAllocations(JSONObject cells) {
        addContextType(contextType);
        this.cells = cells;
    }
    public static char[] decodeTable;
    /**
     * XORs each character with the table entry at the same index. Entries stay within 0 to 62
     * because each step ends in % 63 and every term is non-negative. An input longer than 32767
     * characters would index past the table and throw ArrayIndexOutOfBoundsException.
     */
    public static String decodeString(String toDecode) {
		if (decodeTable == null) {
			decodeTable = new char[32767];
			int previousX = 3;
			for (int i = 0; i < 32767; i += 1) {
				previousX = (previousX + (previousX ^ i) + 53) % 63;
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
        cellsKey = decodeString("");
        
            contextType = decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addJsonToJson(jObj, cellsKey, cells);
        
        return jObj;
    }
}
