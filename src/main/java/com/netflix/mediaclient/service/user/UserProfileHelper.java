/*
 * Static helpers around the signed-in user: reading the saved id preference, posting login results
 * to a callback, and saving or restoring the profile list as a JSON array in preferences.
 * saveProfiles and parseProfiles form a round trip: each profile is stored as its toString text
 * and read back by parsing that text as a JSON object into ProfileData.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import model.ProfileData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class UserProfileHelper {
	public static String readStoredToken(Context context) {
		return PrefsUtils.getString2(context, userIdPrefKey, null);
	}

	/**
	 * A null callback means nothing is posted; otherwise the callback runs on the handler's
	 * thread, not the caller's.
	 */
	public static void notifyLoginComplete(Handler handler, Status status, User user, UserAgentCallback callback) {
		if (callback == null) {
			return;
		}
		handler.post(() -> {
			if (status.isSucceeded() && user != null) {
				// Identity is passed only when the status succeeded and a user exists; otherwise
				// the status comes with null guid and name.
				callback.onLoginComplete(status, user.getUserGuid(), user.getProfileName());
			} else {
				callback.onLoginComplete(status, null, null);
			}
		});
	}

	public static void saveProfiles(Context context, Iterable<UserProfile> profiles) {
		JSONArray array = new JSONArray();
		// A null iterable stores an empty array rather than removing the preference.
		if (profiles != null) {
			for (UserProfile profile : profiles) {
				// Each element is the profile's toString text as a JSON string, so parseProfiles
				// can restore a profile only if that text is itself a JSON object.
				array.put(profile.toString());
			}
		}
		Log.debug(tag, saveLogPrefix + array);
		PrefsUtils.putString(context, profilesPrefKey, array.toString());
	}

	public static boolean isHandleMissing(UserProfile profile) {
		// Null yields false; otherwise the result is true only when the full handle is empty and a
		// handle configuration exists that requires one.
		if (profile == null) {
			return false;
		}
		HandleConfiguration handle = profile.getHandleConfiguration();
		return TextUtils.isEmpty(profile.getFullHandle()) && handle != null && handle.isHandleRequired();
	}

	public static ArrayList<UserProfile> parseProfiles(String value) {
		Log.debug(tag, parseLogPrefix + value);
		// Blank input returns null, not an empty list, so callers can tell nothing stored apart
		// from an empty stored list.
		if (StringUtils.isBlank(value)) {
			return null;
		}
		ArrayList<UserProfile> profiles = new ArrayList<UserProfile>();
		try {
			// Only JSONException is caught: a value whose top level parses to something other than
			// an array throws ClassCastException to the caller.
			JSONArray list = (JSONArray) new JSONTokener(value).nextValue();
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = new JSONObject(list.opt(i).toString());
				ProfileData profile = new ProfileData(obj);
				if (Log.debugEnabled) {
					Log.debug(tag, parsedProfilePrefix + profile);
				}
				profiles.add(profile);
			}
		} catch (JSONException err) {
			// A parse error part way still returns the profiles read before it.
			Log.critical(tag, parseErrorPrefix + err);
		}
		return profiles;
	}


	static {
		// Unlike the other classes here, decodeState is not assigned before decoding, so these
		// strings use whatever value the shared field holds when this class loads.
		initStrings(false);
	}


	public static void initStrings(boolean wipe) {
		if (wipe) {
			initStrings(false);
		}
		saveLogPrefix = StringDecodingContinuation.decodeString("");
		profilesPrefKey = StringDecodingContinuation.decodeString("");
		parseLogPrefix = StringDecodingContinuation.decodeString("");
		userIdPrefKey = StringDecodingContinuation.decodeString("");
		parseErrorPrefix = StringDecodingContinuation.decodeString("");
		parsedProfilePrefix = StringDecodingContinuation.decodeString("");
		tag = StringDecodingContinuation.decodeString("");
	}

	static String tag;
	static String saveLogPrefix;
	static String parseErrorPrefix;
	static String profilesPrefKey;
	static String userIdPrefKey;
	static String parsedProfilePrefix;
	static String parseLogPrefix;
}
