/*
 * Holds one named integer total and renders it as prefix, name, separator and value. The three
 * text pieces live in the companion and are filled through StatRecord's decoder when the class is
 * initialized, so toString only works after that has run.
 */
package com.netflix.games.progression.stats

public data class AggregatedStat(
    val name: String,
    val value: Int,
) {
    override fun toString(): String = toStringPrefix + name + valueSeparator + value

    public companion object {
        private lateinit var valueSeparator: String
        private lateinit var nameNullMessage: String
        private lateinit var toStringPrefix: String

        @JvmStatic
        public fun initAggregatedStatStrings(reinit: Boolean) {
            if (reinit) {
                initAggregatedStatStrings(reinit = false)
            }
            this.valueSeparator = StatRecord.decodeStatRecordString("")
            this.nameNullMessage = StatRecord.decodeStatRecordString("")
            this.toStringPrefix = StatRecord.decodeStatRecordString("")
        }

        init {
            initAggregatedStatStrings(reinit = false)
        }
    }
}
