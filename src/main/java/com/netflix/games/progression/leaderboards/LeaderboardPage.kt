/*
 * Holds one page of leaderboard entries plus the cursors that bound it. A page has a neighbor in a
 * direction only when that side's cursor holds visible text. Equality and hashing cover the entry
 * list and both cursors. The companion loads the toString prefix and separators on first use.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.progression.stats.StatRecord

/**
 * Defines a page of leaderboard entries. Pagination performed via cursors.
 */
data class LeaderboardPage(
    val leaderboardEntries: List<LeaderboardEntry>?,
    val startCursor: String?,
    val endCursor: String?
) {

    /**
     * Returns whether there is a next page based on the [endCursor]
     */
    fun getHasNextPage(): Boolean {
        // Null, "" and "   " all give false, while "abc" gives true.
        return !(endCursor == null || endCursor.isBlank())
    }

    /**
     * Returns whether there is a previous page based on the [startCursor]
     */
    fun getHasPreviousPage(): Boolean {
        // Follows the same rule as getHasNextPage, but reads startCursor.
        return !(startCursor == null || startCursor.isBlank())
    }

    override fun hashCode(): Int {
        val prime = 31

        var result = 0

        // A null list or cursor adds 0. A non-null list hashes from its elements in order, so its
        // result depends on LeaderboardEntry.hashCode.
        result = prime * result + leaderboardEntries.hashCode()
        result = prime * result + startCursor.hashCode()
        result = prime * result + endCursor.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardPage) {
            return false
        }
        val other1: LeaderboardPage = other
        // List equality compares entries pairwise in order, so the same entries in another order
        // are unequal.
        if (leaderboardEntries != other1.leaderboardEntries) {
            return false
        }
        if (startCursor != other1.startCursor) {
            return false
        }
        if (endCursor != other1.endCursor) {
            return false
        }
        return true
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var startCursorSeparator: String
        private lateinit var endCursorSeparator: String

        /**
         * Loads the strings used for [toString].
         */
        @JvmStatic
        fun initStrings(processSiblings:Boolean = false){
            if (processSiblings){
                initStrings(false)
            }

            toStringPrefix = StatRecord.decodeStatRecordString("")
            startCursorSeparator = StatRecord.decodeStatRecordString("")
            endCursorSeparator = StatRecord.decodeStatRecordString("")
        }

        init{
            initStrings(false)
        }
    }

    override fun toString(): String {
        // The entry list prints through its own toString, and a null list or cursor prints as
        // null.
        return toStringPrefix + leaderboardEntries + startCursorSeparator + startCursor + endCursorSeparator + endCursor + ""
    }

}
