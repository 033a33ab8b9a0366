/*
 * A gameplay event describing a controller by its characteristics, id, name and number, tied to a
 * session. The static block resolves the context type and four JSON keys through
 * ExternalControllerDisconnected.decrypt, and that first call runs the other class's own static
 * setup. The constructor tags the event with the context and stores the values; getters expose
 * them, and toJSONObject writes them on top of the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ExternalControllerConnected extends GameplayEvent {

	static String externalControllerConnectedContext;
	static String controllerCharacteristicsKey;
	static String controllerIdKey;
	static String controllerNameKey;
	static String controllerNbrKey;

	
	
	static {
		initKeys(false);
	}
	
			
				private ControllerCharacteristics controllerCharacteristics;
						
				private String controllerId;
						
				private String controllerName;
						
				private Long controllerNbr;
			

	
	

	public ExternalControllerConnected(
					ControllerCharacteristics controllerCharacteristics,
		 
		 				String controllerId,
		 
		 				String controllerName,
		 
		 				Long controllerNbr,
		 
		 String sessionId
	) {
		super(sessionId);
		// Needs the static fields set; class initialization guarantees that before any constructor
		// runs.
		addContextType(externalControllerConnectedContext);
			this.controllerCharacteristics = controllerCharacteristics;
			this.controllerId = controllerId;
			this.controllerName = controllerName;
			this.controllerNbr = controllerNbr;
	}
	
	public static void initKeys(boolean ec) {
		// With true, every key is assigned by the nested call and then again below, the second
		// assignment overwriting the first.
		if (ec) initKeys(false);
					
					externalControllerConnectedContext = ExternalControllerDisconnected.decrypt("");
							
					controllerCharacteristicsKey = ExternalControllerDisconnected.decrypt("");
							
					controllerNbrKey = ExternalControllerDisconnected.decrypt("");
							
					controllerIdKey = ExternalControllerDisconnected.decrypt("");
							
					controllerNameKey = ExternalControllerDisconnected.decrypt("");
	}

		
			public ControllerCharacteristics getControllerCharacteristics(){
				return this.controllerCharacteristics;
			}
		
			public String getControllerId(){
				return this.controllerId;
			}
		
			public String getControllerName(){
				return this.controllerName;
			}
		
			public Long getControllerNbr(){
				return this.controllerNbr;
			}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		
				// Characteristics and number go through addObjectToJson, the two strings through
				// addStringToJson.
				ExtCLUtils.addObjectToJson(json, controllerCharacteristicsKey, this.controllerCharacteristics);
			
				ExtCLUtils.addStringToJson(json, controllerIdKey, this.controllerId);
			
				ExtCLUtils.addStringToJson(json, controllerNameKey, this.controllerName);
			
				ExtCLUtils.addObjectToJson(json, controllerNbrKey, this.controllerNbr);
			
		return json;
	}

}
