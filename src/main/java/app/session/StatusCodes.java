package app.session;

import com.netflix.mediaclient.StatusCode;

/** Shared status instances; two statuses are equal when their codes are. */
public final class StatusCodes {
	private StatusCodes() {
	}

	public static final DefaultStatus OK = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus DEFAULT = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus defaultStatus = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus SUCCESS = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus CREATED = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus a = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus NO_PROFILE_GATE = new DefaultStatus(StatusCode.OK);
	public static final DefaultStatus PROFILE_GATE_REQUIRED = new DefaultStatus(StatusCode.PROFILE_GATE_REQUIRED);

	public static final DefaultStatus FAILURE = new DefaultStatus(StatusCode.INTERNAL_ERROR);
	public static final DefaultStatus ERROR = new DefaultStatus(StatusCode.INTERNAL_ERROR);
	public static final DefaultStatus UNKNOWN_ERROR = new DefaultStatus(StatusCode.INTERNAL_ERROR);
	public static final DefaultStatus UNKNOWN_FAILURE = new DefaultStatus(StatusCode.INTERNAL_ERROR);
	public static final DefaultStatus FATAL = new DefaultStatus(StatusCode.INTERNAL_ERROR);
	public static final DefaultStatus CLOSE_MENU = new DefaultStatus(StatusCode.INTERNAL_ERROR);
	public static final DefaultStatus NO_STATUS = new DefaultStatus(StatusCode.INTERNAL_ERROR);

	public static final DefaultStatus NOT_READY = new DefaultStatus(StatusCode.NOT_READY);
	public static final DefaultStatus INVALID_USER_STATE = new DefaultStatus(StatusCode.INVALID_USER_STATE);
	public static final DefaultStatus unsupportedTypeStatus = new DefaultStatus(StatusCode.GRAPHQL_ERROR);

	public static final DefaultStatus NETWORK_ERROR = new DefaultStatus(StatusCode.NETWORK_ERROR);
	public static final DefaultStatus NO_NETWORK = new DefaultStatus(StatusCode.NO_CONNECTIVITY);

	public static final DefaultStatus INIT_FAILURE = new DefaultStatus(StatusCode.INIT_FAILURE);
	public static final DefaultStatus SESSION_ERROR = new DefaultStatus(StatusCode.SESSION_ERROR);
	public static final DefaultStatus SESSION_FETCH_FAILED = new DefaultStatus(StatusCode.SESSION_FETCH_FAILED);
	public static final DefaultStatus STATUS_REPORT_FAILED = new DefaultStatus(StatusCode.STATUS_REPORT_FAILED);
	public static final DefaultStatus RESTRICTED = new DefaultStatus(StatusCode.RESTRICTED);
	public static final DefaultStatus DEVICE_NOT_ELIGIBLE = new DefaultStatus(StatusCode.DEVICE_NOT_ELIGIBLE);
	public static final DefaultStatus LOGOUT_FAILED = new DefaultStatus(StatusCode.LOGOUT_FAILED);
	public static final DefaultStatus CONCURRENT_PLAY_LIMIT_REACHED = new DefaultStatus(StatusCode.CONCURRENT_PLAY_LIMIT_REACHED);

	public static final DefaultStatus UPSELL_RESTRICTION_ALL = new DefaultStatus(StatusCode.UPSELL_RESTRICTION_ALL);
	public static final DefaultStatus UPSELL_RESTRICTION_FREE = new DefaultStatus(StatusCode.UPSELL_RESTRICTION_FREE);
	public static final DefaultStatus UPSELL_RESTRICTION_PAID = new DefaultStatus(StatusCode.UPSELL_RESTRICTION_PAID);

	public static final DefaultStatus ACCOUNT_ALREADY_INITIALISED = new DefaultStatus(StatusCode.ACCOUNT_ALREADY_INITIALISED);
	public static final DefaultStatus ACCOUNT_SESSION_INIT_FAILED = new DefaultStatus(StatusCode.ACCOUNT_SESSION_INIT_FAILED);
	public static final DefaultStatus ACCOUNT_SESSION_NOT_INITIALISED = new DefaultStatus(StatusCode.ACCOUNT_SESSION_NOT_INITIALISED);
	public static final DefaultStatus ACCOUNT_NOT_INITIALISED = new DefaultStatus(StatusCode.ACCOUNT_NOT_INITIALISED);

	public static final DefaultStatus APP_UPDATE_REQUIRED = new DefaultStatus(StatusCode.CLIENT_SDK_UNSUPPORTED_VERSION);
	public static final DefaultStatus ERROR_GAME_OUTDATED = new DefaultStatus(StatusCode.CLIENT_SDK_UNSUPPORTED_VERSION);

	public static final DefaultStatus MSL_INIT_FAILED = new DefaultStatus(StatusCode.MSL_INIT_FAILED);
	public static final DefaultStatus MSL_RETRY_LIMIT_EXCEEDED = new DefaultStatus(StatusCode.MSL_RETRY_LIMIT_EXCEEDED);
	public static final DefaultStatus ESN_MIGRATION_FAILED_NO_NETWORK = new DefaultStatus(StatusCode.ESN_MIGRATION_FAILED_NO_NETWORK);

	public static final DefaultStatus MSL_ERROR_207007 = new DefaultStatus(StatusCode.MSL_ERROR_207007);
	public static final DefaultStatus MSL_ERROR_204042 = new DefaultStatus(StatusCode.MSL_ERROR_204042);
	public static final DefaultStatus MSL_ERROR_207004 = new DefaultStatus(StatusCode.MSL_ERROR_207004);

	public static final DefaultStatus DRM_STATE_FAILURE = new DefaultStatus(StatusCode.DRM_STATE_ERROR);
	public static final DefaultStatus DRM_SESSION_FAILURE = new DefaultStatus(StatusCode.DRM_SESSION_FAILURE);
	public static final DefaultStatus DRM_INIT_FAILURE = new DefaultStatus(StatusCode.DRM_INIT_FAILURE);
	public static final DefaultStatus DRM_UNSUPPORTED_SCHEME = new DefaultStatus(StatusCode.DRM_UNSUPPORTED_SCHEME);
	public static final DefaultStatus WIDEVINE_NOT_SUPPORTED = new DefaultStatus(StatusCode.WIDEVINE_NOT_SUPPORTED);
	public static final DefaultStatus WIDEVINE_PLUGIN_BAD_STATE = new DefaultStatus(StatusCode.WIDEVINE_PLUGIN_BAD_STATE);
	public static final DefaultStatus DEVICE_ID_REQUEST_FAILURE = new DefaultStatus(StatusCode.DEVICE_ID_REQUEST_FAILURE);

	public static final DefaultStatus KEY_REQUEST_FAILED = new DefaultStatus(StatusCode.KEY_REQUEST_FAILED);
	public static final DefaultStatus keyRequestFailed = new DefaultStatus(StatusCode.KEY_REQUEST_FAILED);
	public static final DefaultStatus PROVIDE_KEY_RESPONSE_FAILED = new DefaultStatus(StatusCode.PROVIDE_KEY_RESPONSE_FAILED);
	public static final DefaultStatus RESTORE_KEY_FAILED = new DefaultStatus(StatusCode.RESTORE_KEY_FAILED);

	public static final DefaultStatus provisionDenied = new DefaultStatus(StatusCode.DRM_FAILURE);
	public static final DefaultStatus provisionFailed = new DefaultStatus(StatusCode.DRM_FAILURE);
	public static final DefaultStatus provisionResponseEmpty = new DefaultStatus(StatusCode.DRM_FAILURE);
	public static final DefaultStatus provisionRequestFailed = new DefaultStatus(StatusCode.DRM_FAILURE);

	public static final DefaultStatus TOKEN_FAILED = new DefaultStatus(StatusCode.TOKEN_FAILED);
	public static final DefaultStatus SSO_TOKEN_MISSING = new DefaultStatus(StatusCode.SSO_NO_TOKEN);

	public static final DefaultStatus LOGIN_FAILED = new DefaultStatus(StatusCode.LOGIN_FAILED);
	public static final DefaultStatus c0 = new DefaultStatus(StatusCode.LOGIN_FAILED);
	public static final DefaultStatus LOGIN_INCOMPLETE = new DefaultStatus(StatusCode.LOGIN_INCOMPLETE);
	public static final DefaultStatus d0 = new DefaultStatus(StatusCode.Q0);
	public static final DefaultStatus LOGIN_INCORRECT_PASSWORD = new DefaultStatus(StatusCode.INCORRECT_PASSWORD);
	public static final DefaultStatus ERROR_INCORRECT_PASSWORD = new DefaultStatus(StatusCode.INCORRECT_PASSWORD);
	public static final DefaultStatus LOGIN_NO_PASSWORD = new DefaultStatus(StatusCode.NO_PASSWORD);

	public static final DefaultStatus LOGIN_ACCOUNT_NOT_FOUND_EMAIL = new DefaultStatus(StatusCode.ACCOUNT_NOT_FOUND_EMAIL);
	public static final DefaultStatus LOGIN_ACCOUNT_NOT_FOUND_PHONE = new DefaultStatus(StatusCode.ACCOUNT_NOT_FOUND_PHONE);
	public static final DefaultStatus ERROR_LOGIN_THROTTLING = new DefaultStatus(StatusCode.ERROR_LOGIN_THROTTLING);
	public static final DefaultStatus ERROR_PASSWORD_CREATE = new DefaultStatus(StatusCode.ERROR_PASSWORD_CREATE);
	public static final DefaultStatus ERROR_NOT_ELIGIBLE_GAMES = new DefaultStatus(StatusCode.ERROR_NOT_ELIGIBLE_GAMES);
	public static final DefaultStatus ERROR_ENVIRONMENT_CHANGED = new DefaultStatus(StatusCode.ERROR_ENVIRONMENT_CHANGED);
	public static final DefaultStatus STATUS_CANCEL = new DefaultStatus(StatusCode.STATUS_CANCEL);
}
