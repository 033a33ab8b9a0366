package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

/**
 * An event representing the fact that an application is still up and running.
 */
public class AppHeartbeat extends DiscreteEvent {

	/**
	 * Constructor
	 */
	public AppHeartbeat() {
		super();
		this.addContextType(AppHeartbeat.heartbeatContextType);
	}

	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}

	static String heartbeatContextType;
	static 
	{
		initStrings(false);
	}
	
	public static void initStrings(boolean recursive) {
		if (recursive)
			initStrings(false);
		heartbeatContextType = Selected.decode("");
	}

}
