/*
 * Extends CurrentProfile with getters that pass the legacy access token and profile ID requests
 * straight to a GamerProfile. Its companion also provides decode, which the other classes call
 * from their own companion initializers to turn stored strings into text by XOR against a shared
 * key table.
 */
package profiles

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.LegacyProfileFields

class StringDecoder(
    profileId: String,
    name: String?,
    avatar: String?,
    gamerProfile: GamerProfile,
) : CurrentProfile(profileId, name, avatar) {
    /**
     * Held through the LegacyProfileFields interface, so only its two getters are used here.
     */
    private val legacyFields: LegacyProfileFields = gamerProfile

    companion object {
        private var decodeTable: CharArray? = null

        private lateinit var legacyFieldsTag: String
        private lateinit var profileIdTag: String

        init {
            initTags()
        }

        private fun initTags(again: Boolean = false) {
            if(again) {
                initTags()
            }

            legacyFieldsTag = decode("")
            profileIdTag = decode("")
        }

        /**
         * Each output character is the input character's code XOR the key entry at the same index;
         * XOR is its own inverse, so decoding a decoded string returns the original. Input may be
         * at most as long as the table.
         */
        fun decode(it: String): String {
            // The key table is built once and shared by all later calls
            val table = decodeTable ?: let {
                // Short.MAX_VALUE gives 32767 entries, the longest input decode accepts.
                val new = CharArray(Short.MAX_VALUE.toInt())
                decodeTable = new

                var acc = 3
                for(i in new.indices) {
                    // acc stays non-negative and the modulo keeps every key entry in 0..62, so XOR
                    // only ever changes the low six bits of a character.
                    acc = (acc + (acc xor i) + 112) % 63

                    new[i] = acc.toChar()
                }
                new
            }

            val result = CharArray(it.length)

            val chars = it.toCharArray()
            for(i in chars.indices) {
                result[i] += (chars[i].code xor table[i].code)
            }

            return String(result)
        }
    }

    // <editor-fold desc="Legacy profile fields">
    override fun getLegacyGamerAccessToken(): NetflixResult<String?> {
        // Delegates to GamerProfile, so its sign-in checks, error codes and event logging apply to
        // both legacy getters.
        return legacyFields.getGamerAccessToken()
    }

    override fun getLegacyGamerProfileId(): NetflixResult<String?> {
        return legacyFields.getGamerProfileId()
    }
    // </editor-fold>
}
