/*
 * Handles the result of exchanging a stored SSO token through TokenRequester. Success stores the
 * returned token on the writer as SsoTokenFetchCallback does; on error the status code decides
 * whether to discard the token and start a fresh fetch, log at info level, or log an error.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import app.account.sync.StatusCallback;
import app.account.sync.AccountSyncer;
import app.agent.BaseAgent;

class SsoTokenRefreshCallback implements StatusCallback {
	final ZenvaDexWriter writer;

	public SsoTokenRefreshCallback(ZenvaDexWriter writer) {
		this.writer = writer;
	}

	@Override
	public void onSuccess(String ssoToken) {
		Log.debug(tag, successMessage, this.writer.id, "***");
		this.writer.updateToken(ssoToken);
	}

	@Override
	public void onError(Status status) {
		// Branches on the enum's ordinal, so the cases follow the declaration order of the status
		// code enum; inserting or reordering constants there changes which branch a code takes.
		switch (status.getCode().ordinal()) {
			case 78: {
				// drop the current token and fetch a new one
				ZenvaDexWriter writer = this.writer;
				Object[] args = new Object[1];
				args[0] = writer.id;
				Log.error(tag, refetchMessage, args);
				// The token is cleared before the new fetch starts, so the writer holds none until
				// SsoTokenFetchCallback.onSuccess supplies one; a failed fetch leaves it null.
				writer.updateToken(null);
				SsoTokenFetchCallback callback = new SsoTokenFetchCallback(writer);
				new AccountSyncer(((BaseAgent) writer.agent).getGraphQLRepository(), callback).start();
				return;
			}
			case 79: {
				Log.info(tag, infoMessage, this.writer.id);
				return;
			}
			default: {
				Log.error(tag, failureMessage, this.writer.id, status);
				return;
			}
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
		successMessage = StringDecodingContinuation.decodeString("");
		failureMessage = StringDecodingContinuation.decodeString("");
		infoMessage = StringDecodingContinuation.decodeString("");
		refetchMessage = StringDecodingContinuation.decodeString("");
		tag = StringDecodingContinuation.decodeString("");
	}

	static String tag;
	static String infoMessage;
	static String failureMessage;
	static String refetchMessage;
	static String successMessage;
}
