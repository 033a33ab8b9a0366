/*
 * An ApiEnd event that adds an array of fetched handles and a prefetch flag to the parent's timing
 * and result fields. The static block resolves the context type and both keys, and toJSONObject
 * appends the array and flag after the parent's JSON is built.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class FetchPlayerAutoGenHandlesEnd extends ApiEnd {

	static String fetchPlayerAutoGenHandlesEndContext;
	static String handlesFetchedKey;
	static String prefetchKey;

	
	
	static {
		initKeys(false);
	}
	
			
				/**
				 * Stored by reference, so changes to the caller's array before serialization show
				 * up in the output.
				 */
				private String[] handlesFetched;
						
				private Boolean prefetch;
			

	
	

	public FetchPlayerAutoGenHandlesEnd(
					String[] handlesFetched,
		 
		 				Boolean prefetch,
		 
		 String sessionId,
		Boolean success,
		 Long startTime,
		 String id,
		 Long endTime,
		 String platformCode,
		 String platformCodeVersion
	) {
		super(sessionId, success, startTime, id, endTime, platformCode, platformCodeVersion);
		addContextType(fetchPlayerAutoGenHandlesEndContext);
			this.handlesFetched = handlesFetched;
			this.prefetch = prefetch;
	}
	
	public static void initKeys(boolean ec) {
		if (ec) initKeys(false);
					
					fetchPlayerAutoGenHandlesEndContext = ExternalControllerDisconnected.decrypt("");
							
					handlesFetchedKey = ExternalControllerDisconnected.decrypt("");
							
					prefetchKey = ExternalControllerDisconnected.decrypt("");
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
				// The array goes through the dedicated string-array helper rather than
				// addObjectToJson.
				ExtCLUtils.addStringArrayToJson(json, handlesFetchedKey, this.handlesFetched);
			
				ExtCLUtils.addObjectToJson(json, prefetchKey, this.prefetch);
			
		return json;
	}

}
