/*
 * Loads a flat JSON object of string pairs from a shared preference into an in-memory HashMap when
 * constructed. A missing or blank preference, an object with no keys, or any parse error leaves
 * the map as it stands, with the last two cases logged.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PersistedUserMap {
	public final HashMap entries;
	public final Context context;


	public PersistedUserMap(Context context) {
		this.entries = new HashMap();
		this.context = context;
		load();
	}

	public final void load() {
		String json = PrefsUtils.getString2(context, prefKey, null);
		if (StringUtils.isBlank(json)) {
			return;
		}
		try {
			JSONObject map = new JSONObject(json);
			JSONArray keys = map.names();
			if (keys == null || keys.length() < 1) {
				Log.debug(tag, emptyMessage);
				return;
			}
			// E.g. {"a":"1","b":"2"} gives a->"1" and b->"2"; load never clears entries, so a
			// repeat call overwrites matching keys and keeps the rest, and an error part way keeps
			// the pairs already copied.
			for (int i = 0; i < keys.length(); i++) {
				String key = keys.getString(i);
				entries.put(key, map.getString(key));
			}
		} catch (Throwable err) {
			Log.error(tag, failureMessage, err);
		}
	}


	static {
		StringDecodingContinuation.decodeState = 4524;
		initStrings(false);
	}


	public static void initStrings(boolean wipe) {
		if (wipe) {
			initStrings(false);
		}
		emptyMessage = StringDecodingContinuation.decodeString("");
		prefKey = StringDecodingContinuation.decodeString("");
		tag = StringDecodingContinuation.decodeString("");
		failureMessage = StringDecodingContinuation.decodeString("");
	}

	static String prefKey;
	static String emptyMessage;
	static String failureMessage;
	static String tag;
}
