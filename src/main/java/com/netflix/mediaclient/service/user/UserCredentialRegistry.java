/*
 * Keeps the current user id and certificate for MSL requests. setUserId records an id, persists it
 * in preferences or removes it when null, and drops the cached certificate whenever the id
 * changes; getCertificate uses the license agent's state to decide whether the cached certificate
 * may be returned. The two mutators are synchronized on the instance; the getters are not.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;

import app.agent.AgentLocator;
import app.agent.AgentRegistry;
import app.agent.BaseAgent;
import app.crypto.Certificate;
import app.deviceauth.LicenseManager;
import license.LicenseService;

public final class UserCredentialRegistry implements MSLUserCredentialRegistry {
	public final Context context;
	public String userId;
	public Certificate certificate;
	public final AgentLocator agentLocator;

	@Override
	public final Certificate getCertificate() {
		// The located agent is cast to LicenseService, BaseAgent and LicenseManager in turn, so it
		// must be all three or a ClassCastException follows.
		LicenseService licenseManager = (LicenseService) ((AgentRegistry) this.agentLocator).findAgent(LicenseService.class);
		// A ready license agent skips all checks; otherwise a blank id also returns the cached
		// certificate, and only a non-blank id without a key entry yields null.
		if (((BaseAgent) licenseManager).isReady()) {
			return this.certificate;
		}
		String token = this.userId;
		if (StringUtils.isBlank(token)) {
			Log.warn(tag, blankUserIdMessage);
			return this.certificate;
		}
		boolean hasLicense = ((LicenseManager) licenseManager).hasKeyEntry(token);
		if (!hasLicense) {
			return null;
		}
		Log.debug(tag, keyFoundMessage);
		return this.certificate;
	}

	public final synchronized void setUserId(String token) {
		// A null previous id always counts as a change, even when the new id is also null, so
		// setUserId(null) twice clears the certificate and removes the preference both times;
		// equal non-null ids skip all side effects.
		boolean changed = this.userId == null || !this.userId.equals(token);
		this.userId = token;
		if (changed) {
			clearCertificate();
			if (token == null) {
				Log.warn(tag, "");
				PrefsUtils.removePref(this.context, userIdPrefKey);
			} else if (!unsavedUserId.equals(token)) {
				PrefsUtils.putString(this.context, userIdPrefKey, token);
			}
		}
	}

	@Override
	public final String getUserId() {
		return this.userId;
	}

	public final synchronized void clearCertificate() {
		this.certificate = null;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(toStringPrefix);
		builder.append(this.userId);
		builder.append(hashLabel);
		// This final class does not override hashCode, so the identity hash tells apart instances
		// holding the same id.
		builder.append(hashCode());
		builder.append(toStringSuffix);
		return builder.toString();
	}


	public UserCredentialRegistry(Context context, AgentLocator agentLocator) {
		this.context = context;
		this.agentLocator = agentLocator;
	}


	static {
		StringDecodingContinuation.decodeState = 4524;
		initStrings(false);
	}


	public static void initStrings(boolean wipe) {
		if (wipe) {
			initStrings(false);
		}
		hashLabel = StringDecodingContinuation.decodeString("");
		userIdPrefKey = StringDecodingContinuation.decodeString("");
		toStringPrefix = StringDecodingContinuation.decodeString("");
		keyFoundMessage = StringDecodingContinuation.decodeString("");
		blankUserIdMessage = StringDecodingContinuation.decodeString("");
		toStringSuffix = StringDecodingContinuation.decodeString("");
		unsavedUserId = StringDecodingContinuation.decodeString("");
		tag = StringDecodingContinuation.decodeString("");
	}

	static String toStringPrefix;
	static String keyFoundMessage;
	static String unsavedUserId;
	static String userIdPrefKey;
	static String hashLabel;
	static String toStringSuffix;
	static String blankUserIdMessage;
	static String tag;
}
