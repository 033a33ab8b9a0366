/*
 * Holds one leaderboard row (position, rank, score, player id and optional name) and gives it
 * value-based equals, hashCode and toString over those five fields. A Profile is built from the id
 * and name when the object is made. When the class loads, its companion fills the label strings
 * that toString puts before each field, using xorDecode. The other leaderboard classes call the
 * same xorDecode from their own initializers, so they all share the key array cached in xorKey.
 */
package app.leaderboard

import app.sections.IntHashCodec
import app.sections.StringHashCodec
import app.util.StringUtil2
import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.player.profiles.Profile

class LeaderboardEntryImpl(
    override val position: Int,
    override val rank: Int,
    override val score: Long,
    @JvmField val playerId: String,
    @JvmField val playerName: String?
) : LeaderboardEntry {

    /**
     * Built once from the constructor values and never rebuilt; equals and hashCode ignore it and
     * look only at the five constructor fields.
     */
    override val player: Profile = Profile(playerId, playerName)

    /**
     * Folds the fields in a fixed order through IntHashCodec and StringHashCodec with multiplier
     * 31, then adds the name's hash, or 0 when playerName is null. It reads the same five fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        val seed1 = position.hashCode() * 31
        var seed2 = rank
        seed2 = IntHashCodec.hashInts(seed2, seed1, 31)
        val seed3 = score.hashCode()
        seed2 = StringHashCodec.hashString(playerId, (seed2 + seed3) * 31, 31)
        val name = playerName
        return seed2 + (name?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Writes label/value pairs for the first four fields and the player-name label, then
        // passes the builder, the nullable playerName and ')' to StringUtil2.appendChar.
        return StringUtil2.appendChar(
            StringBuilder(strPositionLabel)
                .append(position)
                .append(strRankLabel)
                .append(rank)
                .append(strScoreLabel)
                .append(score)
                .append(strPlayerIdLabel)
                .append(playerId)
                .append(strPlayerNameLabel),
            playerName,
            ')'
        )
    }

    /**
     * Only another LeaderboardEntryImpl can be equal; a different LeaderboardEntry implementation
     * with the same values is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntryImpl) return false
        when {
            position != other.position -> return false
            rank != other.rank -> return false
            score != other.score -> return false
            playerId != other.playerId -> return false
            playerName != other.playerName -> return false
        }
        return true
    }

    companion object {
        @JvmField
        var xorKey: CharArray? = null

        @JvmField
        var strScoreLabel: String = ""
        @JvmField
        var strPlayerIdLabel: String = ""
        @JvmField
        var strRankLabel: String = ""
        @JvmField
        var strArgPlayerId: String = ""
        @JvmField
        var strPlayerNameLabel: String = ""
        @JvmField
        var strPositionLabel: String = ""

        init {
            initStrings(false)
        }

        /**
         * With repeat true the assignments below run twice; the init block passes false, so they
         * run once when the class loads.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            strPositionLabel = xorDecode("")
            strRankLabel = xorDecode("")
            strArgPlayerId = xorDecode("")
            strPlayerIdLabel = xorDecode("")
            strPlayerNameLabel = xorDecode("")
            strScoreLabel = xorDecode("")
        }

        @JvmStatic
        fun xorDecode(input: String): String {
            // The key is made lazily on the first call and kept in xorKey for every later call.
            // Each x is a non-negative sum taken modulo 63, so every key char lies in 0..62.
            if (xorKey == null) {
                val key = CharArray(32767)
                var x = 3
                var i = 0
                while (i < 32767) {
                    x = (x + (x xor i) + 77) % 63
                    key[i] = x.toChar()
                    i++
                }
                xorKey = key
            }
            // Output char i is input char i XORed with key char i, so the result has the same
            // length as the input.
            val inBuf = input.toCharArray()
            val outBuf = CharArray(input.length)
            for (i in input.indices) {
                outBuf[i] = (inBuf[i].code xor xorKey!![i].code).toChar()
            }
            return String(outBuf)
        }

    }
}
