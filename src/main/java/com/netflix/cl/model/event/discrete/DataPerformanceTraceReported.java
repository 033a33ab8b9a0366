package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A performance trace that also carries a user action ID.
 */
public class DataPerformanceTraceReported extends PerformanceTraceReported {
	
	private String userActionId;
	
	/**
	 * Constructor
	 * @param userActionId a user action ID that can be used to correlate with others 
	 * @param data the "meat" of the object
	 * @param sessionId the id of the session
	 * @param measurementId an id that can be used to match up interrelated measurements.
	 */
	public DataPerformanceTraceReported(String userActionId, JSONObject data, Long sessionId, Long measurementId) {
		super(data, sessionId, measurementId);
		this.addContextType(DataPerformanceTraceReported.traceContextType);
		this.userActionId = userActionId;
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj = super.toJSONObject();
		ExtCLUtils.addStringToJson(obj, userActionIdKey,userActionId);
		return obj;
	}

	
	static String userActionIdKey;
	static String traceContextType;
	static 
	{
		initStrings(false);
	}
	
	public static void initStrings(boolean recursive) {
		if (recursive)
			initStrings(false);
		userActionIdKey = Selected.decode("");
		traceContextType = Selected.decode("");
	}

}
