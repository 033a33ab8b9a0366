package com.netflix.games.progression.achievements.uiInfra.api.models

import decode.StringHelper
import java.util.Date

/**
 * Defines the unlocked status of an achievement.
 */
sealed interface AchievementStatus : Comparable<AchievementStatus> {

    /**
     * Compares the status to another status for ordering.
     */
    fun compareStatus(other: AchievementStatus): Int

    override fun compareTo(other: AchievementStatus): Int {
        return compareStatus(other);
    }

    /**
     * Compares unlocked achievement statuses with hidden ones and with each other.
     */
    object StatusComparator {

        private lateinit var statusArgName: String

        /**
         * Loads the strings used for argument names.
         */
        @JvmStatic
        fun initStrings(processSiblings:Boolean = false){
            if (processSiblings){
                initStrings(false)
            }

            statusArgName = AchievementCount.xorString("")
        }

        init{
            initStrings(false)
        }

        @JvmStatic
        fun compareStatuses(
            status: AchievementStatus?,
            other: AchievementStatus
        ): Int { // if one is unlocked and not the other, then the unlocked one goes first
            if (status is UnlockedStatus && other is HiddenStatus) {
                return -1;
            } else if (status is HiddenStatus && other is UnlockedStatus) {
                return 1;
            } else if (status is UnlockedStatus && other is UnlockedStatus) {
                val statusUnlockedDate: Date? = (status as UnlockedStatus?)!!.unlockedDate
                val otherUnlockedDate: Date? = (other as UnlockedStatus?)!!.unlockedDate
                if (statusUnlockedDate == null
                    && otherUnlockedDate == null
                ) {

                    // neither has a date, so they have equal value
                    return 0
                } else if (statusUnlockedDate == null) {

                    // if one doesn't have a date, then the other is more recent
                    return 1
                } else if (otherUnlockedDate == null) {
                    return -1
                } else {
                    // More recent dates (larger values) come first
                    return -statusUnlockedDate.compareTo(otherUnlockedDate)
                }
            } else if (status is HiddenStatus && other is HiddenStatus) {
                val statusHidden: Boolean = (status as HiddenStatus?)!!.isHidden
                val otherHidden: Boolean = (other as HiddenStatus?)!!.isHidden
                if (statusHidden != otherHidden) {
                    // If hidden changes, then the visible one (false) goes first
                    return if (statusHidden.not()) {
                        -1
                    } else {
                        1
                    }
                }
            }
            // The rest are equal
            return 0
        }
    }

    /**
     * Defines the hidden status for the achievement with data about if it's hidden
     */
    class HiddenStatus(private val type: StringHelper, private val hidden: Boolean) : AchievementStatus {

        val isHidden: Boolean
            get() = hidden

        override fun compareStatus(other: AchievementStatus): Int {
            return StatusComparator.compareStatuses(this, other)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HiddenStatus) {
                return false
            }
            val other1: HiddenStatus = other
            if (type != other1.type) {
                return false
            }
            if (hidden != other1.hidden) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val prime = 31

            var result = 0

            result = prime * result + type.hashCode()
            result = prime * result + hidden.hashCode()

            return result
        }

        companion object {
            private lateinit var typeArgName: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparator: String

            /**
             * Loads the strings used for argument names and [toString].
             */
            @JvmStatic
            fun initStrings(processSiblings:Boolean = false){
                if (processSiblings){
                    initStrings(false)
                }

                typeArgName = AchievementCount.xorString("")
                toStringPrefix = AchievementCount.xorString("")
                toStringSeparator = AchievementCount.xorString("")
            }

            init{
                initStrings(false)
            }

        }

        override fun toString(): String {
            val sb = StringBuilder(toStringPrefix)
            sb.append(type)
            sb.append(toStringSeparator)
            sb.append(hidden)
            sb.append(')')
            return sb.toString()
        }
    }

    /**
     * Defines the unlocked status with the data about when it was unlocked.
     */
    class UnlockedStatus(val unlockedDate: Date?, private val isNotified: Boolean) : AchievementStatus {

        override fun compareStatus(other: AchievementStatus): Int {
            return StatusComparator.compareStatuses(this, other)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UnlockedStatus) {
                return false
            }
            val other1: UnlockedStatus = other
            if (unlockedDate != other1.unlockedDate) {
                return false
            }
            if (isNotified != other1.isNotified) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val prime = 31

            var result = 0

            result = prime * result + unlockedDate.hashCode()
            result = prime * result + isNotified.hashCode()

            return result
        }

        companion object {
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparator: String

            /**
             * Loads the strings used for [toString].
             */
            @JvmStatic
            fun initStrings(processSiblings:Boolean = false){
                if (processSiblings){
                    initStrings(false)
                }

                toStringPrefix = AchievementCount.xorString("")
                toStringSeparator = AchievementCount.xorString("")
            }

            init{
                initStrings(false)
            }
        }

        override fun toString(): String {
            val sb = StringBuilder(toStringPrefix)
            sb.append(unlockedDate)
            sb.append(toStringSeparator)
            sb.append(isNotified)
            sb.append(')')
            return sb.toString()
        }
    }
}
