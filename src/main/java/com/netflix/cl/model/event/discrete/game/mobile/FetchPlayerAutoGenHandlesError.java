/*
 * An ApiError event for a failed handle fetch that passes start and end times, session, error
 * type, details and id to the parent and adds only its own context type; its JSON is the parent's
 * unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class FetchPlayerAutoGenHandlesError extends ApiError {

	static String fetchPlayerAutoGenHandlesErrorContext;
	
	
	static {
		initContext(false);
	}
	
	

	public FetchPlayerAutoGenHandlesError(
		 Long startTime,
		 Long endTime,
		 String sessionId,
		ErrorType errorType,
		ErrorDetails errorDetails,
		 String id
	) {
		// errorType here is com.netflix.cl.model.game.ErrorType, not the mobile type that
		// ErrorOccurred takes.
		super(startTime, endTime, sessionId, errorType, errorDetails, id);
		addContextType(fetchPlayerAutoGenHandlesErrorContext);
	}
	
	public static void initContext(boolean ec) {
		if (ec) initContext(false);
					
			fetchPlayerAutoGenHandlesErrorContext = ExternalControllerDisconnected.decrypt("");
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		return json;
	}

}
