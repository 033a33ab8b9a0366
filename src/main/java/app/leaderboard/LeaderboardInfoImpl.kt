/*
 * Holds a leaderboard's name, entry count and two optional date strings, with equals, hashCode and
 * toString built from all four fields. Its label strings come from LeaderboardEntryImpl.xorDecode,
 * so it shares that class's cached key.
 */
package app.leaderboard

import app.sections.IntHashCodec
import app.util.StringUtil2
import com.netflix.games.leaderboards.internal.LeaderboardInfo

class LeaderboardInfoImpl(
    override val leaderboardName: String?,
    override val count: Int,
    override val nextStartDate: String?,
    override val startDate: String?
) : LeaderboardInfo {

    /**
     * A null name or date counts as 0. Count is combined with 31 times the name hash through
     * IntHashCodec. nextStartDate's hash is added and the sum multiplied by 31, then startDate's
     * hash is added.
     */
    override fun hashCode(): Int {
        val seed1 = leaderboardName?.hashCode() ?: 0
        var seed2 = IntHashCodec.hashInts(count, seed1 * 31, 31)
        seed2 = seed2 + (nextStartDate?.hashCode() ?: 0)
        seed2 = seed2 * 31
        val start = startDate
        return seed2 + (start?.hashCode() ?: 0)
    }

    /**
     * Only another LeaderboardInfoImpl can be equal, even if some other LeaderboardInfo holds the
     * same four values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfoImpl) return false
        val that = other
        if (leaderboardName != that.leaderboardName) return false
        if (count != that.count) return false
        if (nextStartDate != that.nextStartDate) return false
        if (startDate != that.startDate) return false
        return true
    }

    override fun toString(): String {
        // Labels go before name, count and next start date; StringUtil2.appendChar receives the
        // builder, the nullable startDate and ')'.
        return StringUtil2.appendChar(
            StringBuilder(strLeaderboardPrefix)
                .append(leaderboardName)
                .append(strCountLabel)
                .append(count)
                .append(strNextStartLabel)
                .append(nextStartDate)
                .append(strStartDateLabel),
            startDate,
            ')'
        )
    }

    companion object {
        @JvmField
        var strStartDateLabel: String = ""
        @JvmField
        var strCountLabel: String = ""
        @JvmField
        var strLeaderboardPrefix: String = ""
        @JvmField
        var strNextStartLabel: String = ""

        init {
            initStrings(false)
        }

        /**
         * repeat true runs the four assignments twice; the companion init passes false.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            strNextStartLabel = LeaderboardEntryImpl.xorDecode("")
            strLeaderboardPrefix = LeaderboardEntryImpl.xorDecode("")
            strCountLabel = LeaderboardEntryImpl.xorDecode("")
            strStartDateLabel = LeaderboardEntryImpl.xorDecode("")
        }
    }
}
