/*
 * An ApiStart event taking a session and an id that adds one context type, fixed when the class
 * loads; serialization is inherited unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class NetflixUi extends ApiStart {

	static String netflixUiContext;
	
	
	static {
		initContext(false);
	}
	
	

	public NetflixUi(
		 String sessionId,
		 String id
	) {
		super(sessionId, id);
		addContextType(netflixUiContext);
	}
	
	public static void initContext(boolean ec) {
		// true merely repeats the same assignment.
		if (ec) initContext(false);
					
			netflixUiContext = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
