/*
 * Represents a status that never reports failure and carries no message, only a status code. Also
 * holds the string decoder used by this package's message fields, which XORs each input character
 * with the table entry at the same position.
 */
package app.session;

import com.netflix.mediaclient.StatusCode;

public final class DefaultStatus extends ErrorInfo {
	/**
	 * Stores the code without a null check, unlike ErrorStatus.
	 */
	public DefaultStatus(final StatusCode statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public final boolean isFailed() {
		return false;
	}

	@Override
	public final String getMessage() {
		return null;
	}

	@Override
	public final String toString() {
		return defaultStatusPrefix + statusCode;
	}
	static String defaultStatusPrefix;
	public static char[] keyTable;

	// Decodes a string by XOR with a lazily generated key table.
	public static String decodeString(String encoded) {
		char[] table = keyTable;
		int i = 0;
		if (table == null) {
			// Built once, on the first call, with each entry computed from the previous entry and
			// its index. Inputs longer than 32767 characters would index past the end of the table
			// and throw.
			keyTable = new char[32767];
			int key = 3;
			for (int index = 0; index < 32767; index++) {
				key = (key + (key ^ index) + 94) % 63;
				keyTable[index] = (char) key;
			}
		}

		char[] decoded = new char[encoded.length()];
		char[] chars = encoded.toCharArray();

		for (; i < encoded.length(); i++) {
			decoded[i] += (char) (chars[i] ^ keyTable[i]);
		}

		return new String(decoded);
	}
	static {
		initStrings(false);
	}

	public static void initStrings(boolean emptyStringHack) {
		if (emptyStringHack) initStrings(false);
		defaultStatusPrefix = decodeString("");
	}
}
