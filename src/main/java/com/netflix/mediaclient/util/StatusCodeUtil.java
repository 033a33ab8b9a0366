package com.netflix.mediaclient.util;

import com.netflix.mediaclient.StatusCode;

public final class StatusCodeUtil {
	private StatusCodeUtil() {
	}

	public static boolean isNoNetwork(StatusCode code) {
		return code == StatusCode.NO_CONNECTIVITY || code == StatusCode.NETWORK_ERROR || code == StatusCode.ESN_MIGRATION_FAILED_NO_NETWORK;
	}

	public static boolean isNetworkError(StatusCode code) {
		if (isNoNetwork(code)) {
			return true;
		}
		switch (code) {
			case UNKNOWN_HOST:
			case CONNECTION_FAILED:
			case CONNECTION_TIMEOUT:
			case d:
			case STATUS_FETCH_NETWORK_ERROR:
				return true;
			default:
				return false;
		}
	}
}
