/*
 * An ApiBase event, with only a session and an id, that adds one context type set when the class
 * loads; its JSON is the parent's as is.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiBase;

import org.json.JSONObject;

public class GamerProfileIdAccess extends ApiBase {

	static String gamerProfileIdAccessContext;
	
	
	static {
		initContext(false);
	}
	
	

	public GamerProfileIdAccess(
		 String sessionId,
		 String id
	) {
		super(sessionId, id);
		addContextType(gamerProfileIdAccessContext);
	}
	
	public static void initContext(boolean ec) {
		// true only repeats the assignment.
		if (ec) initContext(false);
					
			gamerProfileIdAccessContext = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
