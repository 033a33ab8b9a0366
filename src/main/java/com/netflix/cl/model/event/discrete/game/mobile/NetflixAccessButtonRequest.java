/*
 * A gameplay event carrying a single CommandValue for a session; the static block resolves its
 * context type and the command key, and toJSONObject adds the command to the parent's JSON under
 * that key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NetflixAccessButtonRequest extends GameplayEvent {

	static String netflixAccessButtonRequestContext;
	static String commandKey;

	
	
	static {
		initKeys(false);
	}
	
			
				private CommandValue command;
			

	
	

	public NetflixAccessButtonRequest(
					CommandValue command,
		 String sessionId
	) {
		super(sessionId);
		addContextType(netflixAccessButtonRequestContext);
			this.command = command;
	}
	
	public static void initKeys(boolean ec) {
		// With true, both fields are assigned twice, the second assignment overwriting the first.
		if (ec) initKeys(false);
					
					netflixAccessButtonRequestContext = ExternalControllerDisconnected.decrypt("");
							
					commandKey = ExternalControllerDisconnected.decrypt("");
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
				ExtCLUtils.addObjectToJson(json, commandKey, this.command);
			
		return json;
	}

}
