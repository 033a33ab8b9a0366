/*
 * The ApiEnd counterpart of LegacyNetflixAccessTokenGet: the parent holds session, success, start
 * and end times, id and platform code and version, and this class adds only a context type set
 * once at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

public class LegacyNetflixAccessTokenGetEnd extends ApiEnd {

	static String legacyNetflixAccessTokenGetEndContext;
	
	
	static {
		initContext(false);
	}
	
	

	public LegacyNetflixAccessTokenGetEnd(
		 String sessionId,
		 Boolean success,
		 Long startTime,
		 String id,
		 Long endTime,
		 String platformCode,
		 String platformCodeVersion
	) {
		super(sessionId, success, startTime, id, endTime, platformCode, platformCodeVersion);
		addContextType(legacyNetflixAccessTokenGetEndContext);
	}
	
	public static void initContext(boolean ec) {
		if (ec) initContext(false);
					
			legacyNetflixAccessTokenGetEndContext = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		// No extra fields, so the parent's JSON is returned unchanged.
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
