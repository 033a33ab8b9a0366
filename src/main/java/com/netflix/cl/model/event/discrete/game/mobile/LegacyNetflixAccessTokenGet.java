/*
 * An ApiStart event built from a session and an id that adds its own context type, resolved once
 * by the static block, and serializes exactly as ApiStart.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class LegacyNetflixAccessTokenGet extends ApiStart {

	static String legacyNetflixAccessTokenGetContext;
	
	
	static {
		initContext(false);
	}
	
	

	public LegacyNetflixAccessTokenGet(
		 String sessionId,
		 String id
	) {
		super(sessionId, id);
		// Already set here, because static initialization finishes before the first construction.
		addContextType(legacyNetflixAccessTokenGetContext);
	}
	
	public static void initContext(boolean ec) {
		if (ec) initContext(false);
					
			legacyNetflixAccessTokenGetContext = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
