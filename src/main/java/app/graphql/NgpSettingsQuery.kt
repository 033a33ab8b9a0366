/*
 * Holds eight nullable settings returned by a query: SDK and QoE configs, home-experience and
 * post-login navigation choices, and four boolean flags. equals and hashCode compare and combine
 * all eight fields, and toString joins them using labels held in the companion. Those labels are
 * lateinit and are filled by initStrings from the companion's init block, so they are set before
 * any instance's toString can run.
 */
package app.graphql

import app.graphql.model.NgpHomeExperience
import app.graphql.model.NgpPostLoginNavigation

data class NgpSettingsQuery(
    val androidSdkConfig: AndroidSdkConfig?,
    val appQoeConfig: AppQoeConfig?,
    val ngpHomeExperience: NgpHomeExperience?,
    val ngpPostLoginNavigation: NgpPostLoginNavigation?,
    val isRemoteDebugLoggerEnabled: Boolean?,
    val isPlayerAttributionEnabled: Boolean?,
    val isLegacyGamerProfileIdSupported: Boolean?,
    val isLegacyGamerAccessTokenSupported: Boolean?
) {
    /**
     * The companion state is shared by every instance, and hashCode reads dispatchState and may
     * write it.
     */
    companion object {
        internal lateinit var separatorPlayerAttribution: String
        internal lateinit var separatorNgpHomeExperience: String
        internal lateinit var separatorNgpPostLogin: String
        internal lateinit var separatorLegacyAccessToken: String
        internal lateinit var separatorLegacyProfileId: String
        internal lateinit var toStringPrefix: String
        internal lateinit var separatorAppQoeConfig: String
        internal lateinit var separatorRemoteDebugLogger: String

        @JvmField
        var dispatchState = 8127

        /**
         * Assigns all eight label strings. With z true the whole set is assigned twice, the first
         * time through the recursive call with false.
         */
        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            separatorPlayerAttribution = ResponseDataAdapter.decryptString("")
            separatorNgpHomeExperience = ResponseDataAdapter.decryptString("")
            separatorNgpPostLogin = ResponseDataAdapter.decryptString("")
            separatorLegacyAccessToken = ResponseDataAdapter.decryptString("")
            separatorLegacyProfileId = ResponseDataAdapter.decryptString("")
            toStringPrefix = ResponseDataAdapter.decryptString("")
            separatorAppQoeConfig = ResponseDataAdapter.decryptString("")
            separatorRemoteDebugLogger = ResponseDataAdapter.decryptString("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * Compares the fields in constructor order and stops at the first difference. A null equals
     * only null, so absent settings must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSettingsQuery) return false
        if (androidSdkConfig != other.androidSdkConfig) return false
        if (appQoeConfig != other.appQoeConfig) return false
        if (ngpHomeExperience != other.ngpHomeExperience) return false
        if (ngpPostLoginNavigation != other.ngpPostLoginNavigation) return false
        if (isRemoteDebugLoggerEnabled != other.isRemoteDebugLoggerEnabled) return false
        if (isPlayerAttributionEnabled != other.isPlayerAttributionEnabled) return false
        if (isLegacyGamerProfileIdSupported != other.isLegacyGamerProfileIdSupported) return false
        if (isLegacyGamerAccessTokenSupported != other.isLegacyGamerAccessTokenSupported) return false
        return true
    }

    /**
     * Combines the fields in constructor order with the multiply-by-31 scheme, and each null adds
     * 0, so equal objects get equal hashes. Example: if only appQoeConfig is set and its hash is
     * 5, the running value is 5 after that step. Six more multiplications give 5·31⁶ = 4437518405,
     * which wraps in Int to 142551109.
     */
    override fun hashCode(): Int {
        var result1 = androidSdkConfig?.hashCode() ?: 0
        result1 = 31 * result1 + (appQoeConfig?.hashCode() ?: 0)
        // A null ngpHomeExperience still adds 0. The value 0x1fbf equals 8127, the initial
        // dispatchState, so the xor test is false until dispatchState changes.
        result1 = 31 * result1 + (ngpHomeExperience?.hashCode() ?: run {
            // State-dependent guard; skipped while the state holds its initial value.
            if ((dispatchState xor 0x1fbf) != 0) {
                while (true) {
                    val currState = dispatchState
                    val newState9 = currState + 78
                    if (newState9 != 66) {
                        if (newState9 != 145) {
                            if (newState9 != 287) {
                                if (newState9 != 378) {
                                    continue
                                }
                                while (true) {
                                    dispatchState = ((dispatchState + currState) xor 0xb9a) shr 55
                                }
                            }
                        } else {
                            dispatchState = ((currState xor 0x1109) + currState) % 41
                        }
                        while (true) {
                            dispatchState = (dispatchState xor 0xa00) % 15 + currState
                        }
                    }
                    dispatchState = currState * 100
                    break
                }
            }
            0
        })
        result1 = 31 * result1 + (ngpPostLoginNavigation?.hashCode() ?: 0)
        // The null case for isRemoteDebugLoggerEnabled also adds 0. The check against 8126 fails
        // for the starting value of 8127.
        result1 = 31 * result1 + (isRemoteDebugLoggerEnabled?.hashCode() ?: run {
            // State-dependent guard; skipped while the state holds its initial value.
            if (dispatchState <= 8126) {
                var remClass: Int
                while (true) {
                    remClass = dispatchState
                    val newState117 = remClass + 130
                    if (newState117 == 83) {
                        break
                    }
                    if (newState117 != 198) {
                        if (newState117 != 291) {
                            if (newState117 != 439) {
                                continue
                            }
                            while (true) {
                                dispatchState = (dispatchState shr 39) shr 110
                            }
                        }
                        dispatchState = ((remClass xor 0x1221) shr 71) xor 0x13ae
                    }
                    dispatchState = (dispatchState + remClass) % 46
                }
                dispatchState = remClass * 34 % 74
            }
            0
        })
        // The last three flags use plain null-to-0 hashing.
        result1 = 31 * result1 + (isPlayerAttributionEnabled?.hashCode() ?: 0)
        result1 = 31 * result1 + (isLegacyGamerProfileIdSupported?.hashCode() ?: 0)
        result1 = 31 * result1 + (isLegacyGamerAccessTokenSupported?.hashCode() ?: 0)
        return result1
    }

    /**
     * Writes the prefix and then each field after its own label, in constructor order, and closes
     * with ')'. Null fields print as "null".
     */
    override fun toString(): String {
        return "${toStringPrefix}${androidSdkConfig}${separatorAppQoeConfig}${appQoeConfig}${separatorNgpHomeExperience}${ngpHomeExperience}${separatorNgpPostLogin}${ngpPostLoginNavigation}${separatorRemoteDebugLogger}${isRemoteDebugLoggerEnabled}${separatorPlayerAttribution}${isPlayerAttributionEnabled}${separatorLegacyProfileId}${isLegacyGamerProfileIdSupported}${separatorLegacyAccessToken}${isLegacyGamerAccessTokenSupported})"
    }
}
