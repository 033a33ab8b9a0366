/*
 * Key type holding three strings and a priority, with equals and hashCode written out by hand over
 * all four fields. It builds its text form from strings kept in its companion object, which are
 * assigned when the companion initializes.
 */
package app.zenvadex.db

data class RequestKey(
    private val primary: String,
    private val priority: Int,
    private val secondary: String,
    private val tertiary: String,
) {
    override fun hashCode(): Int {
        // Folds the three string hashes in primary, secondary, tertiary order, multiplying by 31
        // after each, then adds the Int priority, whose hash is its own value; if all three string
        // hashes were 0 and priority were 5, the result would be 5. Overflow wraps silently.
        return (((primary.hashCode() * 31 + secondary.hashCode()) * 31 + tertiary.hashCode()) * 31) + priority.hashCode()
    }

    /**
     * Compares the same four fields that hashCode uses, so equal keys always have equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestKey) return false
        return primary == other.primary &&
            secondary == other.secondary &&
            tertiary == other.tertiary &&
            priority == other.priority
    }

    /**
     * Emits prefix, primary, first separator, secondary, second separator, tertiary, suffix,
     * priority and a closing parenthesis, in that order; it reads lateinit fields, so it throws if
     * they were never assigned.
     */
    override fun toString(): String {
        return StringBuilder(prefixText)
            .append(primary)
            .append(separatorAB)
            .append(secondary)
            .append(separatorBC)
            .append(tertiary)
            .append(suffixText)
            .append(priority)
            .append(')')
            .toString()
    }

    companion object {
        private lateinit var separatorAB: String
        private lateinit var separatorBC: String
        private lateinit var argNameA: String
        private lateinit var argNameB: String
        private lateinit var argNameC: String
        private lateinit var suffixText: String
        private lateinit var prefixText: String

        /**
         * Sets the shared RequestEntryQuery counter, then fills the text fields that toString
         * reads.
         */
        init {
            RequestEntryQuery.stepCounter = 7608
            initStrings(false)
        }

        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            separatorAB = RequestEntryQuery.decodeString("")
            separatorBC = RequestEntryQuery.decodeString("")
            argNameA = RequestEntryQuery.decodeString("")
            argNameB = RequestEntryQuery.decodeString("")
            suffixText = RequestEntryQuery.decodeString("")
            prefixText = RequestEntryQuery.decodeString("")
            argNameC = RequestEntryQuery.decodeString("")
        }
    }
}
