/*
 * An ApiStart event that adds one context type, computed once when the class loads, and serializes
 * exactly as its parent does.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class CurrentProfileGet extends ApiStart {

	static String currentProfileGetContext;
	
	
	static {
		initContext(false);
	}
	
	

	public CurrentProfileGet(
		 String sessionId,
		 String id
	) {
		super(sessionId, id);
		addContextType(currentProfileGetContext);
	}
	
	public static void initContext(boolean ec) {
		// With true the field is assigned twice, once in the nested call and once below, and the
		// second assignment overwrites the first.
		if (ec) initContext(false);
					
			currentProfileGetContext = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
