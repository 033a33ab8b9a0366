/*
 * The disconnect counterpart of the connect event, with the same four controller fields, getters
 * and JSON layout, plus the decrypt helper that these event classes call to produce their context
 * types and JSON keys. decrypt lazily builds a static key table on its first call, then maps each
 * input character through it by position.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ExternalControllerDisconnected extends GameplayEvent {

	static String externalControllerDisconnectedContext;
	static String controllerCharacteristicsKey;
	static String controllerIdKey;
	static String controllerNameKey;
	static String controllerNbrKey;

	/**
	 * Left without an initializer, so the table that decrypt builds during the static block is not
	 * reset afterward; it is public and shared by every caller.
	 */
	public static char[] keyTable;
	
	static {
		initKeys(false);
	}
	
			
				private ControllerCharacteristics controllerCharacteristics;
						
				private String controllerId;
						
				private String controllerName;
						
				private Long controllerNbr;
			

	
	

	public ExternalControllerDisconnected(
					ControllerCharacteristics controllerCharacteristics,
		 
		 				String controllerId,
		 
		 				String controllerName,
		 
		 				Long controllerNbr,
		 
		 String sessionId
	) {
		super(sessionId);
		addContextType(externalControllerDisconnectedContext);
			this.controllerCharacteristics = controllerCharacteristics;
			this.controllerId = controllerId;
			this.controllerName = controllerName;
			this.controllerNbr = controllerNbr;
	}
	
	public static void initKeys(boolean ec) {
		if (ec) initKeys(false);
					
					controllerIdKey = decrypt("");
							
					controllerCharacteristicsKey = decrypt("");
							
					controllerNbrKey = decrypt("");
							
					controllerNameKey = decrypt("");
							
					externalControllerDisconnectedContext = decrypt("");
	}
	
	// XORs each character with a generated key table
	public static String decrypt(String input) {
		// Build the key table on first use
	    if (keyTable == null)
	    {
	      int last;
	      // 32767 entries, so input is limited to that many characters; a longer input would index
	      // past the table and throw ArrayIndexOutOfBoundsException.
	      keyTable = new char[32767];
	      last = 3;
	      for (int i = 0; i < 32767; i++)
	      {
	        // Each entry depends on the previous one and the index; the sum is non-negative and
	        // far below int overflow, so % 63 keeps every entry in 0..62.
	        last = (last + (last ^ i) + 47) % 63;
	        keyTable[i] = (char)last;
	      }
	    }

	    // The output always has the input's length; a null input fails here with
	    // NullPointerException.
	    char[] buffer = new char[input.length()];
	    char[] key = input.toCharArray();
	    for (int i = 0; i < input.length(); i++)
	    {
	      // The fresh buffer holds zeros, so += stores exactly the XOR of the character with the
	      // table entry at the same position.
	      buffer[i] += (char)(key[i] ^ keyTable[i]);
	    }

	    return new String(buffer);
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
		
				ExtCLUtils.addObjectToJson(json, controllerCharacteristicsKey, this.controllerCharacteristics);
			
				ExtCLUtils.addStringToJson(json, controllerIdKey, this.controllerId);
			
				ExtCLUtils.addStringToJson(json, controllerNameKey, this.controllerName);
			
				ExtCLUtils.addObjectToJson(json, controllerNbrKey, this.controllerNbr);
			
		return json;
	}

}
