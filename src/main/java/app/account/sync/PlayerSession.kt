/*
 * Holds a gamer profile id, an access token and a player id as one value with field-based
 * equality, hashing and a text form. All three fields are non-null strings and take part in every
 * comparison, so sessions that differ in any one of them are unequal. The text form's fixed pieces
 * come from strings decoded when the companion initializes.
 */
package app.account.sync

import app.sections.StringHashCodec
import app.util.StringUtil2

/**
 * PlayerSession - Immutable player session data
 *
 * @property gamerProfileId Gamer profile identifier
 * @property accessToken Authentication token
 * @property playerId Player identifier
 */
class PlayerSession(
    val gamerProfileId: String,
    val accessToken: String,
    val playerId: String
) {
    companion object {
        private lateinit var profileIdParamName: String
        private lateinit var accessTokenParamName: String
        private lateinit var playerIdParamName: String
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String
        private lateinit var toStringSuffix: String

        /**
         * With reinit set, the assignments run twice through a nested call, and the outcome does
         * not change.
         */
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            profileIdParamName = FetchStatusCoroutine.decodeString("")
            toStringPrefix = FetchStatusCoroutine.decodeString("")
            playerIdParamName = FetchStatusCoroutine.decodeString("")
            toStringSuffix = FetchStatusCoroutine.decodeString("")
            accessTokenParamName = FetchStatusCoroutine.decodeString("")
            toStringSeparator = FetchStatusCoroutine.decodeString("")
        }

        init {
            initStrings(false)
        }
    }

    override fun hashCode(): Int {
        // Seeds the hash with gamerProfileId's hash times 31 and passes that seed, accessToken and
        // 31 to StringHashCodec.hashString. It then adds playerId's hash to the returned value.
        val h = gamerProfileId.hashCode() * 31
        val combined = StringHashCodec.hashString(accessToken, h, 31)
        return playerId.hashCode() + combined
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is PlayerSession -> return false
        }

        val that = other
        when {
            // Checks stop at the first field that differs.
            gamerProfileId != that.gamerProfileId -> return false
            accessToken != that.accessToken -> return false
            playerId != that.playerId -> return false
        }

        return true
    }

    override fun toString(): String {
        // The text contains all three values, the access token included. The builder, playerId and
        // '}' go to StringUtil2.appendChar, and its string is returned.
        return StringUtil2.appendChar(
            StringBuilder(toStringPrefix)
                .append(gamerProfileId)
                .append(toStringSeparator)
                .append(accessToken)
                .append(toStringSuffix),
            playerId,
            '}'
        )
    }
}
