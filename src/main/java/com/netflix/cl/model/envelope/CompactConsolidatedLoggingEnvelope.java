/*
 * Builds the compact envelope JSON sent to the logging server. It holds one absolute state, a
 * sorted map of id to context, plus a list of reverse deltas. The constructor copies both inputs.
 * toJSONObject then writes the header fields, then the state objects keyed by id, then one nested
 * array per delta in list order. The static key strings must be set by initStrings before any
 * instance serializes, which the static block guarantees.
 */
package com.netflix.cl.model.envelope;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal Representation of the compacted consolidated logging envelope.
 * 
 * Compaction is achieved by only specifying one absolute state and the ReverseDeltas from the state of interest.
 */
public final class CompactConsolidatedLoggingEnvelope implements LoggingEnvelope {
	
	static String envelopeTypeKey;
	static String envelopeTypeValue;
	static String versionKey;
	static String timestampKey;
	static String statesKey;
	static String snapshotsKey;
	
	static String snapshotCountLog;

	static String stateKeyLogPrefix;
	static String stateSizeLog;

	/**
	 * Runs when the class loads, so every key and log format is assigned before the constructor or
	 * toJSONObject reads them.
	 */
	static 
	{
		initStrings(false);
	}
	
	/**
	 * With recursive true the body simply runs twice, assigning the same values again. With false
	 * it runs once.
	 */
	public static void initStrings(boolean recursive) {
		if (recursive)
			initStrings(false);
		stateSizeLog = AddedMultipleContexs.decryptString("");
		stateKeyLogPrefix = AddedMultipleContexs.decryptString("");
		envelopeTypeValue = AddedMultipleContexs.decryptString("");
		snapshotCountLog =  AddedMultipleContexs.decryptString("");
		snapshotsKey = AddedMultipleContexs.decryptString("");
		versionKey = AddedMultipleContexs.decryptString("");
		timestampKey = AddedMultipleContexs.decryptString("");
		statesKey = AddedMultipleContexs.decryptString("");
		envelopeTypeKey = AddedMultipleContexs.decryptString("");
	}

	/**
	 * Synchronized sorted map, so keySet iteration in toJSONObject visits ids in ascending numeric
	 * order.
	 */
	private SortedMap<Long, ContextType> currentState;
	private List<ReverseDelta> snapshots;
	
	/**
	 * Creates an envelope
	 * @param snapshot the base state.
	 * @param deltas all the snapshots.
	 */
	public CompactConsolidatedLoggingEnvelope(Map<Long,ContextType> snapshot, List<ReverseDelta> deltas) {
		this.currentState = Collections.synchronizedSortedMap(new TreeMap<Long, ContextType>());
		this.snapshots = new ArrayList<>();
		Platform.getLocalLogger().debug(stateSizeLog,snapshot.size());
		// putAll copies the mappings. Later changes to the caller's map do not affect this
		// envelope, though the ContextType values themselves are shared.
		this.currentState.putAll(snapshot);
		Platform.getLocalLogger().debug(snapshotCountLog,deltas.size());
		// Copies the list of references. Operations added later to a shared ReverseDelta still
		// appear at serialization.
		this.snapshots.addAll(deltas);
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject obj = new JSONObject();
		
		obj.put(envelopeTypeKey, envelopeTypeValue);
		// The version field is always the constant 2, whatever the contents.
		obj.put(versionKey, 2);
		obj.put(timestampKey, Platform.getCurrentTimeInMs());
		
		JSONObject snapshot = new JSONObject();
		// The empty object is attached first and filled afterwards; the outer object holds the
		// same reference, so the later puts show up in the output.
		obj.put(statesKey, snapshot);

		for (Long key : currentState.keySet()) {
			Platform.getLocalLogger().debug(new StringBuilder(stateKeyLogPrefix).append(key).toString());
			// JSON object keys must be strings, so the Long id becomes its decimal text, for
			// example 42 becomes "42".
			snapshot.put(key.toString(), currentState.get(key).toJSONObject());
		}
		
		JSONArray deltaList = new JSONArray();
		obj.put(snapshotsKey, deltaList);
		for (ReverseDelta delta : snapshots) {
			// Each delta appends its own nested array. Three deltas give an array of three arrays,
			// even when some of them are empty.
			delta.addItself(deltaList);
		}
		return obj;
	}

	@Override
	public int getNumberOfEvents() {
		// Counts deltas, not state entries. For example, a five-entry state with three deltas
		// returns 3.
		return this.snapshots.size();
	}

}
