/*
 * A gameplay event describing a read request: snapshot and slot ids, raw and final payload sizes,
 * a response code, a request status and a read-type event name. The static block resolves the
 * context type and seven JSON keys; the constructor tags the event and stores the values, and
 * toJSONObject writes all seven onto the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.ZenvaDexReadType;
import com.netflix.cl.model.game.ZenvaDexRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ZenvaDexReadRequest extends GameplayEvent {

	static String snapshotIdKey;
	static String eventNameKey;
	static String rawPayloadSizeKey;
	static String payloadSizeKey;
	static String eventStatusKey;
	static String responseCodeKey;
	/**
	 * Context type added in the constructor; the other seven statics name JSON keys.
	 */
	static String zenvaDexReadContext;
	static String slotIdKey;
	
	
	static {
		initKeys(false);
	}
	
	private String snapshotId;
	/**
	 * Boxed Double, so the constructor accepts null for either size.
	 */
	private Double rawPayloadSize;
	private String responseCode;
	private Double payloadSize;
	private ZenvaDexRequestStatus eventStatus;
	private ZenvaDexReadType eventName;
	private String slotId;
	
	
	

	public ZenvaDexReadRequest(
		 String snapshotId,
		 Double rawPayloadSize,
		 String responseCode,
		 Double payloadSize,
		 ZenvaDexRequestStatus eventStatus,
		 ZenvaDexReadType eventName,
		 String slotId,
		 String sessionId
	) {
		super(sessionId);
		addContextType(zenvaDexReadContext);
		this.snapshotId = snapshotId;
		this.rawPayloadSize = rawPayloadSize;
		this.responseCode = responseCode;
		this.payloadSize = payloadSize;
		this.eventStatus = eventStatus;
		this.eventName = eventName;
		this.slotId = slotId;
	}
	
	public static void initKeys(boolean ec) {
		// Assignment order here differs from the declaration order and doesn't matter, since each
		// key comes from its own independent call.
		if (ec) initKeys(false);
					
					slotIdKey = ExternalControllerDisconnected.decrypt("");
					
					eventNameKey = ExternalControllerDisconnected.decrypt("");
					
responseCodeKey = ExternalControllerDisconnected.decrypt("")					;

eventStatusKey = ExternalControllerDisconnected.decrypt("")					;

payloadSizeKey  = ExternalControllerDisconnected.decrypt("");

	zenvaDexReadContext = ExternalControllerDisconnected.decrypt("");

snapshotIdKey = ExternalControllerDisconnected.decrypt("");

rawPayloadSizeKey = ExternalControllerDisconnected.decrypt("");

		 
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
		// Strings use addStringToJson; sizes, status and event name go through addObjectToJson.
		ExtCLUtils.addStringToJson(json, snapshotIdKey, snapshotId);
				
		ExtCLUtils.addObjectToJson(json, rawPayloadSizeKey, rawPayloadSize);
		
		ExtCLUtils.addStringToJson(json, responseCodeKey, responseCode);
		
		ExtCLUtils.addObjectToJson(json, payloadSizeKey, payloadSize);
		
		ExtCLUtils.addObjectToJson(json, eventStatusKey, eventStatus);
		
		ExtCLUtils.addObjectToJson(json, eventNameKey, eventName);
		
		ExtCLUtils.addStringToJson(json, slotIdKey, slotId);
		return json;
	}

}
