package com.netflix.cl.model.event;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;
import com.netflix.cl.util.CLUtils;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * This represents the model for all events; that is occurrences that are triggered in the system that should be logged.
 * Each event carries a sequence number and a timestamp that are set when it is prepared for sending.
 */
public abstract class Event extends ContextType {
	
	private long sequence;
	
	
	protected long timeInMs;

	/**
	 * Gets the sequence number assigned when this event was prepared for sending.
	 * @return the sequence number, or 0 if not yet prepared.
	 */
	public long getSequence() {
		return sequence;
	}
	
	/** 
	 * Gets the timestamp in ms since epoch. 
	 * @return the time set when this event was prepared for sending, or 0 if not yet prepared.
	 */
	public long getTimeInMs()  {
		return timeInMs;
	}
	
	/**
	 * Prepares this event to be sent to the logging server. This involves generating a timestamp and a sequence and throwing a 
	 * runtime exception if it's already prepared in debug.
	 */
	public void prepareForSending() {
		if (this.id != 0 || this.sequence != 0 || this.timeInMs != 0) {
			Platform.getErrorReporter().logHandledException(alreadyPreparedPrefix + this.getClass().getSimpleName());
			if (Platform.getLocalLogger().isDebug())
				throw new IllegalStateException(alreadyPreparedDebugPrefix + this.getClass().getSimpleName());
		}
		this.id =  CLUtils.createContextId();
		this.sequence = Platform.getSequence();
		this.timeInMs = Platform.getCurrentTimeInMs();
	}
	
	static String timeInMsKey;
	static String alreadyPreparedPrefix;
	static String alreadyPreparedDebugPrefix;
	static String sequenceKey;

	static 
	{
		initStrings(false);
	}
	
	public static void initStrings(boolean recursive) {
		if (recursive)
			initStrings(false);
		timeInMsKey = decryptString("");
		alreadyPreparedPrefix = decryptString("");
		alreadyPreparedDebugPrefix = decryptString("");
		sequenceKey = decryptString("");
	}

    /**
     The XOR key table used by decryptString, built on first use.
     */
    public static char[] xorKeyTable;
    
    /**
     Performs the de-obfuscation of strings.
     */
	public static String decryptString(String input) {
	    if (xorKeyTable == null) {
	        xorKeyTable = new char[32767];
	        int i;
	        int random = 3;
	        int j;
	        for (i = 0; i<32767; i++) {
	            j = random ^ i;
	            random =  (random + j + 50) % 63;
	            xorKeyTable[i] = (char)random;
	        }
	    }
	    
	    char[] newString = new char[input.length()];
	    char[] inputString = input.toCharArray();
	    for (int i = 0; i < input.length(); i++) {
	        newString[i] = (char) (newString[i]+(inputString[i]^xorKeyTable[i]));
	    }
	    return new String(newString);
	}
	
	@Override
	public JSONObject toJSONObject() {
		try {
		JSONObject obj = super.toJSONObject();
		obj.put(timeInMsKey, timeInMs);
		obj.put(sequenceKey, sequence);
		return obj;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

}
