/*
 * Represents a status whose failure flag and message are public fields that callers set after
 * construction. Until they do, isFailed returns false and getMessage returns null.
 */
package app.session;

import com.netflix.mediaclient.StatusCode;

public final class ErrorStatus extends ErrorInfo {
	public String message;
	public boolean failed;

	public ErrorStatus(final StatusCode statusCode) {
		// Rejects a null code up front with IllegalArgumentException, so toString always has a
		// code to append.
		if (statusCode == null) {
			throw new IllegalArgumentException(nullStatusMessage);
		} else {
			this.statusCode = statusCode;
		}
	}

	@Override
	public final boolean isFailed() {
		return this.failed;
	}

	@Override
	public final String getMessage() {
		return this.message;
	}

	@Override
	public final String toString() {
		return errorStatusPrefix + statusCode;
	}
	static String nullStatusMessage;
	static String errorStatusPrefix;
	static {
		initStrings(false);
	}

	public static void initStrings(boolean emptyStringHack) {
		if (emptyStringHack) initStrings(false);
		nullStatusMessage = DefaultStatus.decodeString("");
		errorStatusPrefix = DefaultStatus.decodeString("");
	}
}
