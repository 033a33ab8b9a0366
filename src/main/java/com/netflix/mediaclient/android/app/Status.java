package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public interface Status {
	StatusCode getStatusCode();

	String getMessage();

	boolean isSucceeded();

	boolean isRecoverable();

	/** Whether the status carries a message meant for the user. */
	boolean hasMessage();

	default boolean getShowStatusMessage() {
		return hasMessage();
	}

	default StatusCode statusCode() {
		return getStatusCode();
	}

	default StatusCode getCode() {
		return getStatusCode();
	}

	default boolean isSuccess() {
		return isSucceeded();
	}

	default boolean succeeded() {
		return isSucceeded();
	}

	default boolean isError() {
		return !isSucceeded();
	}
}
