/*
 * Reacts to a read of the stored SSO blob and decides how the writer gets its token. With a stored
 * token it starts an exchange through TokenRequester answered by SsoTokenRefreshCallback; with no
 * blob or a null token it starts a fresh fetch through AccountSyncer answered by
 * SsoTokenFetchCallback. startTime, in milliseconds, lets the read duration be logged.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.mediaclient.util.StringUtils;

import app.account.sync.TokenRequester;
import app.account.sync.AccountSyncer;
import app.agent.BaseAgent;

class SsoTokenStoreListener implements NgpStoreApi.NgpStoreReadListener {

	final long startTime;
	final ZenvaDexWriter writer;


	@Override
	public boolean isResponseValid(Object o) {
		return isValid((NgpStoreApi.NgpSsoStoreBlob) o);
	}

	@Override
	public void onNgpStoreReadDone(Object o) {
		handleRead((NgpStoreApi.NgpSsoStoreBlob) o);
	}

	/**
	 * Stricter than handleRead: a blob whose token is empty or blank is invalid here, yet
	 * handleRead would still send it down the exchange path because it checks only for null.
	 */
	public boolean isValid(NgpStoreApi.NgpSsoStoreBlob blob) {
		return blob != null && !StringUtils.isBlank(blob.ssoToken);
	}

	public void handleRead(NgpStoreApi.NgpSsoStoreBlob blob) {
		// Elapsed read time, e.g. startTime 1000 and a clock of 1250 logs 250.
		long time = System.currentTimeMillis() - this.startTime;
		Log.debug(tag, readDoneMessage, writer.id, Long.valueOf(time), blob);
		ZenvaDexWriter writer = this.writer;
		if (blob != null) {
			String ssoToken = blob.ssoToken;
			if (ssoToken != null) {
				// exchange the stored SSO token
				Object[] args = {writer.id, "***"};
				Log.debug(tag, exchangeMessage, args);
				SsoTokenRefreshCallback callback = new SsoTokenRefreshCallback(writer);
				new TokenRequester(((BaseAgent) writer.agent).getGraphQLRepository(), blob.ssoToken, callback).refresh();
				return;
			}
		}
		// no stored token: fetch a new one
		Object[] args = {writer.id};
		Log.debug(tag, noTokenMessage, args);
		SsoTokenFetchCallback callback = new SsoTokenFetchCallback(writer);
		new AccountSyncer(((BaseAgent) writer.agent).getGraphQLRepository(), callback).start();
	}


	public SsoTokenStoreListener(ZenvaDexWriter writer, long startTime) {
		this.writer = writer;
		this.startTime = startTime;
	}


	static {
		StringDecodingContinuation.decodeState = 4524;
		initStrings(false);
	}


	public static void initStrings(boolean wipe) {
		if (wipe) {
			initStrings(false);
		}
		tag = StringDecodingContinuation.decodeString("");
		exchangeMessage = StringDecodingContinuation.decodeString("");
		readDoneMessage = StringDecodingContinuation.decodeString("");
		noTokenMessage = StringDecodingContinuation.decodeString("");
	}

	static String tag;
	static String exchangeMessage;
	static String noTokenMessage;
	static String readDoneMessage;
}
