/*
 * Holds one leaderboard row, made of position, rank, score and the player's profile, with equality
 * and hashing over all four. toString joins the fields with a prefix and separators that the
 * companion loads through StatRecord.decodeStatRecordString when it is first initialized.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.player.profiles.Profile

/**
 * Defines an entry in the leaderboard with data about that individual entry and the profile.
 */
data class LeaderboardEntry(
    val position: Int,
    val rank: Int,
    val score: Long,
    val profile: Profile
) {
    override fun hashCode(): Int {
        // Hashes fold in the same order equals checks. For example, position 1 and rank 2 give 31
        // * (31 * 0 + 1) + 2 = 33 after the first two steps.
        val prime = 31

        var result = 0

        result = prime * result + position.hashCode()
        result = prime * result + rank.hashCode()
        // Long.hashCode xors the high and low 32 bits, so large scores still spread across the Int
        // range.
        result = prime * result + score.hashCode()
        result = prime * result + profile.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardEntry) {
            return false
        }
        val other1: LeaderboardEntry = other
        if (position != other1.position) {
            return false
        }
        if (rank != other1.rank) {
            return false
        }
        if (score != other1.score) {
            return false
        }
        // Profile equality rests on Profile's own equals.
        if (profile != other1.profile) {
            return false
        }
        return true
    }

    override fun toString(): String {
        // The profile is written through its own toString.
        return toStringPrefix + position + rankSeparator + rank + scoreSeparator + score + profileSeparator + profile + ""
    }

    companion object {
        private lateinit var profileArgName: String
        private lateinit var toStringPrefix: String
        private lateinit var rankSeparator: String
        private lateinit var scoreSeparator: String
        private lateinit var profileSeparator: String

        /**
         * Loads the strings used for argument names and [toString].
         */
        @JvmStatic
        fun initStrings(processSiblings:Boolean = false){
            if (processSiblings){
                initStrings(false)
            }

            profileArgName = StatRecord.decodeStatRecordString("")

            toStringPrefix = StatRecord.decodeStatRecordString("")
            rankSeparator = StatRecord.decodeStatRecordString("")
            scoreSeparator = StatRecord.decodeStatRecordString("")
            profileSeparator = StatRecord.decodeStatRecordString("")
        }

        init{
            // Runs once when the companion loads, so toString never reads an unset lateinit field.
            initStrings(false)
        }
    }
}
