/*
 * Discrete event that carries free-form debug data. At serialization the data and any additional
 * properties are merged into one properties object. That object is written as a single JSON string
 * field, not as a nested object.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Событие с отладочными данными.
 */
public class DebugEvent extends DiscreteEvent {
	
	private Map<String, Object> additionalProperties;
	private JSONObject data;

	/**
	 * Создает событие с переданными данными.
	 */
	public DebugEvent(JSONObject data) {
		// Starts empty. Entries are written under their own keys next to the data key.
		this.additionalProperties = new HashMap<String, Object>();
		this.addContextType(DebugEvent.debugContextType);
		this.data = data;
	}
	
	@Override
	public JSONObject toJSONObject() {
		try {
		JSONObject obj = super.toJSONObject();
		JSONObject properties = new JSONObject();
		// A null data object is omitted rather than written as a JSON null.
		if (data != null)
			properties.put(dataKey, data);
		//add all additional properties
		for (Map.Entry<String, Object> entry : additionalProperties.entrySet()) {
			ExtCLUtils.addObjectToJson(properties, entry.getKey(), entry.getValue());
		}
		// Serialized to text, so consumers receive nested JSON encoded inside a string value.
		String propertiesJsonString = properties.toString();
		obj.put(propertiesKey, propertiesJsonString);
		return obj;
		} catch (JSONException e) {
			// The override declares no checked exceptions, so a JSONException is rethrown
			// unchecked with the original as its cause.
			throw new IllegalStateException(e);
		}
	}

	

	static String propertiesKey;
	static String debugContextType;
	static String dataKey;
	static 
	{
		initStrings(false);
	}
	
	public static void initStrings(boolean recursive) {
		if (recursive)
			initStrings(false);
		propertiesKey = Selected.decode("");
		debugContextType = Selected.decode("");
		dataKey = Selected.decode("");
	}

}
