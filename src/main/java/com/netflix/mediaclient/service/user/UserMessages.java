/*
 * Maps message numbers 1 to 5 onto two sets of decoded texts. getMessage and selectMessage return
 * the primary set and throw on any other number, while selectAltMessage returns the alternate set
 * and falls back to defaultAlt.
 */
package com.netflix.mediaclient.service.user;

public abstract class UserMessages {
	public static final String getMessage(int i) {
		return selectMessage(i);
	}

	public static String selectMessage(int i) {
		switch (i) {
			case 1: return firstPrimary;
			case 2: return secondPrimary;
			case 3: return thirdPrimary;
			case 4: return fourthPrimary;
			case 5: return fifthPrimary;
			// throw null raises a NullPointerException, so getMessage(0) or getMessage(6) fails
			// instead of returning null.
			default: throw null;
		}
	}

	public static String selectAltMessage(int i) {
		switch (i) {
			case 1: return firstAlt;
			case 2: return secondAlt;
			case 3: return thirdAlt;
			case 4: return fourthAlt;
			case 5: return fifthAlt;
			// E.g. selectAltMessage(3) gives thirdAlt, while 0, negative numbers or 6 and above
			// give defaultAlt.
			default: return defaultAlt;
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
		fourthAlt = StringDecodingContinuation.decodeString("");
		firstAlt = StringDecodingContinuation.decodeString("");
		fifthAlt = StringDecodingContinuation.decodeString("");
		fifthPrimary = StringDecodingContinuation.decodeString("");
		secondAlt = StringDecodingContinuation.decodeString("");
		thirdPrimary = StringDecodingContinuation.decodeString("");
		secondPrimary = StringDecodingContinuation.decodeString("");
		thirdAlt = StringDecodingContinuation.decodeString("");
		fourthPrimary = StringDecodingContinuation.decodeString("");
		defaultAlt = StringDecodingContinuation.decodeString("");
		firstPrimary = StringDecodingContinuation.decodeString("");
	}

	static String defaultAlt;
	static String fifthAlt;
	static String firstAlt;
	static String thirdAlt;
	static String fourthAlt;
	static String fifthPrimary;
	static String firstPrimary;
	static String secondAlt;
	static String thirdPrimary;
	static String secondPrimary;
	static String fourthPrimary;
}
