/*
 * Turns the user agent's current profile into a `PlayerAccessInfo` keyed by the profile's ucid,
 * but only while the user state is exactly LOGGED_IN; otherwise the result is null. The static
 * `accessInfoFor` is the entry point and delegates to the private builder. The companion fills its
 * log strings once, when the class initialises.
 */
package app.playeraccess

import app.model.StringDecryptor
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgent.UserState

/**
 * Factory for building PlayerAccessInfo from UserAgent state.
 */
class PlayerAccessFactory constructor() {

    companion object {
        /**
         * These log strings are lateinit and are assigned by `initStrings` from the companion's
         * init block before any build can read them.
         */
        private lateinit var profileLogPrefix: String
        private lateinit var accessLogFormat: String
        private lateinit var logTag: String
        private lateinit var userStateSeparator: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            profileLogPrefix = StringDecryptor.decrypt("")
            userStateSeparator = StringDecryptor.decrypt("")
            accessLogFormat = StringDecryptor.decrypt("")
            logTag = StringDecryptor.decrypt("")
        }

        /**
         * Factory method to build PlayerAccessInfo from UserAgent.
         */
        @JvmStatic
        fun accessInfoFor(factory: PlayerAccessFactory, agent: UserAgent): PlayerAccessInfo? {
            // The builder is private, so this static wrapper is how callers reach it.
            return factory.buildAccessInfo(agent)
        }
    }

    /**
     * Builds PlayerAccessInfo from current user state.
     * @return PlayerAccessInfo if a current profile exists and the user is logged in, null otherwise
     */
    private fun buildAccessInfo(userAgent: UserAgent): PlayerAccessInfo? {
        // The profile is read once and reused, so the null check and the ucid lookup see the same
        // object.
        val profile = userAgent.currentProfile
        // When the profile is null, `StringBuilder.append(Object)` writes "null", so logging never
        // fails on a missing profile.
        val logMsg = StringBuilder(profileLogPrefix)
            .append(profile)
            .append(userStateSeparator)
            .append(userAgent.getUserState())
            .toString()
        Log.info(logTag, logMsg)

        // Only LOGGED_IN qualifies. For example, a present profile with state
        // LOGGED_IN_WITH_PROFILE or PROFILE_INCOMPLETE still returns null.
        return if (profile != null && userAgent.getUserState() == UserState.LOGGED_IN) {
            val accessInfo = PlayerAccessInfo(profile.ucid)
            Log.infoFormat(logTag, accessLogFormat, accessInfo)
            accessInfo
        } else {
            null
        }
    }
}
