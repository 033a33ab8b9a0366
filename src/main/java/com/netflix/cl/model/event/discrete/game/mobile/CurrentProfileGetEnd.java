/*
 * An ApiEnd event carrying the parent's timing, success and platform fields plus one class-level
 * context type; it serializes exactly as ApiEnd does.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

public class CurrentProfileGetEnd extends ApiEnd {

	static String currentProfileGetEndContext;
	
	
	static {
		initContext(false);
	}
	
	

	public CurrentProfileGetEnd(
		 String sessionId,
		 Boolean success,
		 Long startTime,
		 String id,
		 Long endTime,
		 String platformCode,
		 String platformCodeVersion
	) {
		super(sessionId, success, startTime, id, endTime, platformCode, platformCodeVersion);
		// Runs after super, and the static block has already set the field, since a class is
		// initialized before its first instance is built.
		addContextType(currentProfileGetEndContext);
	}
	
	public static void initContext(boolean ec) {
		if (ec) initContext(false);
					
			currentProfileGetEndContext = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
