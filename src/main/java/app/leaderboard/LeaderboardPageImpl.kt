/*
 * Represents one page of leaderboard entries, with start and end cursors and flags for more
 * entries after the end or before the start. equals and hashCode combine all five fields. The
 * entry list is compared with List equality, so order matters and each element's own equals
 * decides the match. toString hands the list to ListTextCodec after the labelled cursor and flag
 * values.
 */
package app.leaderboard

import app.sections.ListTextCodec
import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardPage

class LeaderboardPageImpl(
    override val startCursor: String?,
    override val endCursor: String?,
    private val hasMoreAfterEnd: Boolean,
    private val hasMoreBeforeStart: Boolean,
    override val leaderboardEntries: List<LeaderboardEntry>
) : LeaderboardPage {

    /**
     * The flags are private properties with the same names as these interface functions, which
     * return the stored values unchanged.
     */
    override fun hasMoreAfterEnd(): Boolean = hasMoreAfterEnd

    override fun hasMoreBeforeStart(): Boolean = hasMoreBeforeStart

    override fun toString(): String {
        return ListTextCodec.appendListChar(
            StringBuilder(strPagePrefix)
                .append(startCursor)
                .append(strEndCursorLabel)
                .append(endCursor)
                .append(strHasMoreAfterLabel)
                .append(hasMoreAfterEnd)
                .append(strHasMoreBeforeLabel)
                .append(hasMoreBeforeStart)
                .append(strEntriesLabel),
            leaderboardEntries,
            ')'
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPageImpl) return false
        val that = other
        if (startCursor != that.startCursor) return false
        if (endCursor != that.endCursor) return false
        if (hasMoreAfterEnd != that.hasMoreAfterEnd) return false
        if (hasMoreBeforeStart != that.hasMoreBeforeStart) return false
        // List equality means the same entries in a different order make the pages unequal.
        if (leaderboardEntries != that.leaderboardEntries) return false
        return true
    }

    /**
     * Standard 31-multiplier fold, with null cursors adding 0. Example with both cursors null,
     * both flags false and an empty list: 0, then 0, then 1237, then 38347+1237=39584, then
     * 1227104+1=1227105.
     */
    override fun hashCode(): Int {
        var result = startCursor?.hashCode() ?: 0
        result = result * 31
        result += endCursor?.hashCode() ?: 0
        result = result * 31
        result += hasMoreAfterEnd.hashCode()
        result = result * 31
        result += hasMoreBeforeStart.hashCode()
        result = result * 31
        result += leaderboardEntries.hashCode()
        return result
    }

    companion object {
        @JvmField
        var strHasMoreAfterLabel: String = ""
        @JvmField
        var strArgEntries: String = ""
        @JvmField
        var strEndCursorLabel: String = ""
        @JvmField
        var strPagePrefix: String = ""
        @JvmField
        var strEntriesLabel: String = ""
        @JvmField
        var strHasMoreBeforeLabel: String = ""

        init {
            initStrings(false)
        }

        /**
         * The companion init calls this with false, so each of the six labels is assigned once.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            strEntriesLabel = LeaderboardEntryImpl.xorDecode("")
            strEndCursorLabel = LeaderboardEntryImpl.xorDecode("")
            strArgEntries = LeaderboardEntryImpl.xorDecode("")
            strPagePrefix = LeaderboardEntryImpl.xorDecode("")
            strHasMoreAfterLabel = LeaderboardEntryImpl.xorDecode("")
            strHasMoreBeforeLabel = LeaderboardEntryImpl.xorDecode("")
        }
    }
}
