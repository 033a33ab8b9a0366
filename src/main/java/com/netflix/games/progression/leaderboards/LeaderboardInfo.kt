/*
 * Holds a leaderboard's name and entry count, with equality and hashing over both fields. toString
 * uses a prefix and separator that the companion decodes on first load.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.progression.stats.StatRecord

/**
 * Defines the basic data about the leaderboard.
 */
data class LeaderboardInfo(
    val name: String,
    val entryCount: Int
) {

    override fun hashCode(): Int {
        val prime = 31

        var result = 0

        // The result works out to 31 * name.hashCode() + entryCount. For example, entryCount 5
        // adds 5 to 31 times the name hash.
        result = prime * result + name.hashCode()
        result = prime * result + entryCount.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardInfo) {
            return false
        }
        val other1: LeaderboardInfo = other
        if (name != other1.name) {
            return false
        }
        if (entryCount != other1.entryCount) {
            return false
        }
        return true
    }

    override fun toString(): String {
        // Concatenation calls Int's toString, so entryCount 0 prints as 0.
        return toStringPrefix + name + entryCountSeparator + entryCount + ""
    }

    companion object {
        private lateinit var nameArgName: String
        private lateinit var toStringPrefix: String
        private lateinit var entryCountSeparator: String

        /**
         * Loads the strings used for argument names and [toString].
         */
        @JvmStatic
        fun initStrings(processSiblings:Boolean = false){
            if (processSiblings){
                initStrings(false)
            }

            nameArgName = StatRecord.decodeStatRecordString("")

            toStringPrefix = StatRecord.decodeStatRecordString("")
            entryCountSeparator = StatRecord.decodeStatRecordString("")
        }

        init{
            // Sets both strings before any toString can run.
            initStrings(false)
        }
    }
}
