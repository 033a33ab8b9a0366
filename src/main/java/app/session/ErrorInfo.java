package app.session;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

public abstract class ErrorInfo implements Status {
	public StatusCode statusCode;

	public abstract boolean isFailed();

	@Override
	public abstract String getMessage();

	@Override
	public StatusCode getStatusCode() {
		return statusCode;
	}

	@Override
	public boolean isSucceeded() {
		return statusCode.value >= 0;
	}

	// A failure the server declared (with its own message) is final; others may be retried
	@Override
	public boolean isRecoverable() {
		return !isFailed();
	}

	@Override
	public boolean hasMessage() {
		return isFailed() && getMessage() != null;
	}

	public boolean isStatusMessageShown() {
		return hasMessage();
	}

	public StatusCode getErrorCode() {
		return statusCode;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Status && ((Status) other).getStatusCode() == statusCode;
	}

	@Override
	public int hashCode() {
		return statusCode == null ? 0 : statusCode.hashCode();
	}
}
