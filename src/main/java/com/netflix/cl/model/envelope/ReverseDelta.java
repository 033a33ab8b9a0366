package com.netflix.cl.model.envelope;

import com.netflix.cl.Platform;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents a list of incremental changes represent the difference between two states. 
 */
public class ReverseDelta  {
	
	static String unknownOperationError;

	static 
	{
		initStrings(false);
	}
	
	public static void initStrings(boolean recursive) {
		if (recursive)
			initStrings(false);
		unknownOperationError = AddedMultipleContexs.decryptString("");
	}

	private List<Operation> operations;

	/**
	 * Creates an empty delta without operations.
	 */
	public ReverseDelta() {
		this.operations = new LinkedList<>();
	}
		
	
	/**
	 * Add the new operation to the list of applied ones. Null is not allowed and is straight up ignored
	 * @param operation then non-null operation to register
	 */
	public synchronized void add(Operation operation) {
		if (operation == null)
			return;
		this.operations.add(operation);
	}
	
	/**
	 * Appends a new json array to the given array and fills it with the simple operations;
	 * any other operation is logged as an error.
	 * @param array the array to append the serialized operations to.
	 * @return the given array.
	 * @throws JSONException if serialization fails.
	 */
	public synchronized JSONArray addItself(JSONArray array) throws JSONException {
		JSONArray jsonArray = new JSONArray();
		array.put(jsonArray);
		for (Operation operation : this.operations) {
			if (operation instanceof SimpleOperation) {
				((SimpleOperation) operation).addItself(jsonArray);//handle each operation
			}
			else {
				Platform.getLocalLogger().error(unknownOperationError,operation.getClass().getSimpleName());
			}
		}
		return array;
	}

}
