/*
 * Pairs a LeaderboardStatus with an optional page. equals and hashCode use both fields, and a null
 * page hashes to 0. toString joins the labels with status and page; string concatenation prints a
 * missing page as "null".
 */
package app.leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardStatus

class LeaderboardResponse(
    @JvmField val status: LeaderboardStatus,
    @JvmField val page: LeaderboardPageImpl?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardResponse) return false
        val that = other
        return status == that.status && page == that.page
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // For example, a null page gives status.hashCode() * 31.
        result = result * 31 + (page?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return strResponsePrefix + status + strPageSeparator + page + ')'
    }

    companion object {
        @JvmField
        var strResponsePrefix: String = ""
        @JvmField
        var strArgStatus: String = ""
        @JvmField
        var strPageSeparator: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            strPageSeparator = LeaderboardEntryImpl.xorDecode("")
            strArgStatus = LeaderboardEntryImpl.xorDecode("")
            strResponsePrefix = LeaderboardEntryImpl.xorDecode("")
        }
    }
}
