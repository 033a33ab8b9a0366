/*
 * Holds one achievement's display data and status, with value equality over all five fields and an
 * ordering for lists. compareTo sorts by status first and then by title, so unlocked achievements
 * come before hidden ones. The companion sets the prefix and separators that toString writes
 * between fields when it is first loaded, before any toString call can read them.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Defines an Achievement with its current unlocked status.
 */
data class Achievement(
    val id: String,
    val title: String,
    val description: String,
    val iconUrl: String?,
    val status: AchievementStatus
) : Comparable<Achievement> {

    override fun compareTo(other: Achievement): Int {
        // Negative puts this first. Unlocked comes before hidden. Among unlocked, the newer
        // unlockedDate comes first, and a dated one before an undated one. Among hidden, the
        // visible one comes first.
        val statusComparison = status.compareStatus(other.status)
        return if (statusComparison == 0) {
            // Title decides only on a status tie, by case-sensitive String.compareTo: "Zebra"
            // sorts before "apple" since 'Z' has a lower code than 'a'. id, description and
            // iconUrl never affect order.
            title.compareTo(other.title)
        } else {
            statusComparison
        }
    }


    companion object {
        private lateinit var idArgName: String
        private lateinit var titleArgName: String
        private lateinit var descriptionArgName: String
        private lateinit var otherArgName: String
        private lateinit var statusArgName: String
        private lateinit var idSeparator: String
        private lateinit var titleSeparator: String
        private lateinit var descriptionSeparator: String
        private lateinit var endSeparator: String
        private lateinit var toStringPrefix: String


        /**
         * Loads the strings used for argument names and [toString].
         */
        @JvmStatic
        fun initStrings(processSiblings:Boolean = false){
            // With true, the nested call makes the same assignments first, so the end state
            // matches false.
            if (processSiblings){
                initStrings(false)
            }

            idArgName = AchievementCount.xorString("")
            titleArgName = AchievementCount.xorString("")
            descriptionArgName = AchievementCount.xorString("")
            otherArgName = AchievementCount.xorString("")
            statusArgName = AchievementCount.xorString("")

            idSeparator = AchievementCount.xorString("")
            titleSeparator = AchievementCount.xorString("")
            descriptionSeparator = AchievementCount.xorString("")
            endSeparator = AchievementCount.xorString("")
            toStringPrefix = AchievementCount.xorString("")
        }

        init{
            initStrings(false)
        }
    }

    override fun hashCode(): Int {
        // Folds the five fields equals compares, so equal achievements hash alike; each step is
        // result = 31 * result + field hash, starting at 0.
        val prime = 31

        var result = 0

        result = prime * result + id.hashCode()
        result = prime * result + title.hashCode()
        result = prime * result + description.hashCode()
        // A null iconUrl contributes 0 through Kotlin's nullable hashCode.
        result = prime * result + iconUrl.hashCode()
        result = prime * result + status.hashCode()
        return result
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Achievement) {
            return false
        }
        val other1: Achievement = other
        if (id != other1.id) {
            return false
        }
        if (title != other1.title) {
            return false
        }
        if (description != other1.description) {
            return false
        }
        if (iconUrl != other1.iconUrl) {
            return false
        }
        // Uses the status's own equals: UnlockedStatus compares date and notified flag,
        // HiddenStatus compares type and hidden flag.
        if (status != other1.status) {
            return false
        }
        return true
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        sb.append(id)
        sb.append(idSeparator)
        sb.append(title)
        sb.append(titleSeparator)
        sb.append(description)
        sb.append(descriptionSeparator)
        // A null iconUrl is written as the text null.
        sb.append(iconUrl)
        sb.append(endSeparator)
        sb.append(status)
        sb.append(')')
        return sb.toString()
    }
}
