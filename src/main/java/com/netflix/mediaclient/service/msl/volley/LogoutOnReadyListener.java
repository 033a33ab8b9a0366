/*
 * Waits for the user agent to become ready and then requests an MSL logout, but only when a user
 * is logged in; a failed wait is just logged. Its log texts are decoded into static fields by
 * initStrings from the static block, with a decoder like ProfileSwitchFailedException's but adding
 * 13 instead of 54.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.user.UserAgent;

class LogoutOnReadyListener implements AgentReadyListener<UserAgent> {
	final MSLVolleyRequest request;

	public static char[] keyStream;

	public static String decryptString(String encryptedString) {
		if (keyStream == null) {
			// key stream is built once, on first use
			keyStream = new char[0x7FFF];
			int lastChar = 3;
			for (int i = 0; i < 0x7FFF; i++) {
				keyStream[i] = (char) (lastChar = (lastChar + (i ^ lastChar) + 13) % 0x3F);
			}
		}
		char[] chars = new char[encryptedString.length()];
		char[] encryptedChars = encryptedString.toCharArray();
		// The index left of += is read before i++ runs, so each output character is input[i] XOR
		// key[i]; inputs longer than 32767 characters run past the key stream and throw.
		for (int i = 0; i < encryptedString.length(); chars[i] += encryptedChars[i] ^ keyStream[i++]) {}
		return new String(chars);
	}


	static {
		// Runs when the class loads; the string fields below have no initializers, so the values
		// assigned here survive even though they are declared after this block.
		initStrings(false);
	}


	public LogoutOnReadyListener(MSLVolleyRequest request) {
		this.request = request;
	}

	@Override
	public void onReady(UserAgent uA) {
		handleReady((UserAgent) uA);
	}

	@Override
	public void onFailed() {
		Log.debug(tag, failedMessage);
	}

	public void handleReady(UserAgent userAgent) {
		MSLVolleyRequest request = this.request;
		Log.debug(tag, readyMessage);
		// Checks the request's own userAgent field, not the agent handed to onReady.
		if (request.userAgent.isUserLoggedIn()) {
			Log.debug(tag, logoutMessage);
			request.userAgent.requestMslLogout();
		} else {
			Log.warn(tag, notLoggedInMessage);
		}
	}

	public static void initStrings(boolean wipe) {
		if (wipe) {
			// With wipe set, the same assignments run once more before the ones below; the end
			// state is the same either way.
			initStrings(false);
		}
		failedMessage = decryptString("");
		readyMessage = decryptString("");
		logoutMessage = decryptString("");
		notLoggedInMessage = decryptString("");
		tag = decryptString("");
	}

	static String failedMessage;
	static String readyMessage;
	static String tag;
	static String notLoggedInMessage;
	static String logoutMessage;
}
