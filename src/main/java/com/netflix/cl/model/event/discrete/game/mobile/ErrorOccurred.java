/*
 * A discrete event recording an error type and an error object; the static block fills the context
 * type and both JSON keys before any instance exists, and toJSONObject appends the two values to
 * the parent's JSON under those keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent {

		static String errorOccurredContext;
		static String errorKey;
		static String errorTypeKey;

		
	
	static {
		initKeys(false);
	}
	
	
private ErrorType errorType;
		/**
		 * Fully qualified so the simple name Error doesn't resolve to java.lang.Error.
		 */
		private com.netflix.cl.model.game.mobile.Error error;
	

	
	
	public ErrorOccurred(
		 ErrorType errorType,
		 com.netflix.cl.model.game.mobile.Error error
	) {
		super();
		addContextType(errorOccurredContext);
		this.errorType = errorType;
		this.error = error;
	}
	
	public static void initKeys(boolean ec) {
		if (ec) initKeys(false);
			
errorKey = ExternalControllerDisconnected.decrypt("");

errorTypeKey = ExternalControllerDisconnected.decrypt("");

errorOccurredContext = ExternalControllerDisconnected.decrypt("");

}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
			ExtCLUtils.addObjectToJson(json, errorTypeKey, errorType);
			ExtCLUtils.addObjectToJson(json, errorKey, error);

		
		return json;
	}

}
