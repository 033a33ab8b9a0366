/*
 * Receives the outcome of a fresh SSO token fetch started through AccountSyncer for one writer.
 * Success hands the token to writer.updateToken; an error is only logged with the writer id and
 * status, leaving the writer's token as it was.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import app.account.sync.AccountCallback;

class SsoTokenFetchCallback implements AccountCallback {
	final ZenvaDexWriter writer;

	public SsoTokenFetchCallback(ZenvaDexWriter writer) {
		this.writer = writer;
	}

	@Override
	public void onSuccess(String ssoToken) {
		// The token itself is never logged; a fixed "***" takes its place.
		Log.debug(tag, successMessage, this.writer.id, "***");
		this.writer.updateToken(ssoToken);
	}

	@Override
	public void onError(Status status) {
		Log.error(tag, failureMessage, writer.id, status);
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
		tag = StringDecodingContinuation.decodeString("");
		failureMessage = StringDecodingContinuation.decodeString("");
	}

	static String tag;
	static String failureMessage;
	static String successMessage;
}
