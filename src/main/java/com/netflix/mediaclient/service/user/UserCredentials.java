/*
 * Immutable pairing of a user id with a certificate behind the MSLUserCredentialRegistry
 * interface, returning exactly what the constructor received; unlike UserCredentialRegistry it
 * does no license check and no persistence.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import app.crypto.Certificate;

class UserCredentials implements MSLUserCredentialRegistry {

	static String nullLabel;
	static String separator;
	static String prefix;
	final String value;
	final Certificate credentialSource;
	final MSLUserCredentialRegistry parentRegistry;


	@Override
	public String getUserId() {
		return value;
	}

	@Override
	public Certificate getCertificate() {
		return credentialSource;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(prefix);
		builder.append(value);
		builder.append(separator);
		// Prints only the certificate's simple class name, or nullLabel when absent, so no key
		// material reaches logs; e.g. id u1 with a certificate of class X gives prefix, u1,
		// separator, X, then the closing brace.
		builder.append((this.credentialSource != null) ? this.credentialSource.getClass().getSimpleName() : nullLabel);
		builder.append('}');
		return builder.toString();
	}


	public UserCredentials(String value, Certificate credentialSource, MSLUserCredentialRegistry parentRegistry) {
		this.value = value;
		this.credentialSource = credentialSource;
		this.parentRegistry = parentRegistry;
	}


	static {
		StringDecodingContinuation.decodeState = 4524;
		initStrings(false);
	}


	public static void initStrings(boolean wipe) {
		if (wipe) {
			initStrings(false);
		}
		prefix = StringDecodingContinuation.decodeString("");
		nullLabel = StringDecodingContinuation.decodeString("");
		separator = StringDecodingContinuation.decodeString("");
	}
}
