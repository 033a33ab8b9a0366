/*
 * Wraps a count of added contexts as a delta operation that serializes to one bare number. It also
 * holds the static string decoder that this package's envelope classes call while their static
 * initializers run.
 */
package com.netflix.cl.model.envelope;

import org.json.JSONArray;

public final class AddedMultipleContexs implements SimpleOperation {
	
	/**
	 * The count is written unchanged. Zero or negative values are appended just as they are.
	 */
	private int numberOfAddedContexts;
	
	public AddedMultipleContexs(int numberOfAddedContexts) {
		super();
		this.numberOfAddedContexts = numberOfAddedContexts;
	}

	@Override
	public JSONArray addItself(JSONArray array) {
		// Appends the integer as a single element of the caller's array and returns that same
		// array. ReverseDelta passes its per-delta array here, so each instance adds exactly one
		// slot to it.
		array.put(this.numberOfAddedContexts);	
		return array;
	}
	
	/**
     The XOR key table used by decryptString, built on first use.
     */
    public static char[] xorKeyTable = null;
    
    /**
     Performs the de-obfuscation of strings.
     */
   	public static String decryptString(String input) {
	    // The table is built only on the first call and reused afterwards. Every entry is below 63
	    // because of the modulo.
	    if (xorKeyTable == null) {
	        xorKeyTable = new char[32767];
	        int i;
	        int random = 3;
	        int j;
	        for (i = 0; i<32767; i++) {
	            j = random ^ i;
	            random =  (random + j + 24) % 63;
	            xorKeyTable[i] = (char)random;
	        }
	    }
	    
	    char[] newString = new char[input.length()];
	    char[] inputString = input.toCharArray();
	    for (int i = 0; i < input.length(); i++) {
	        // Each output character depends only on the input character and the table entry at the
	        // same index. Inputs must therefore be at most 32767 characters long.
	        newString[i] = (char) (newString[i]+(inputString[i]^xorKeyTable[i]));
	    }
	    return new String(newString);
	}
			    
}
