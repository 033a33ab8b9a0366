/*
 * Pairs the submitted StatRecord with an AggregatedStat that may be null. toString joins a prefix,
 * the stat's own toString, a separator and the aggregated stat, which prints "null" when it is
 * absent. The strings come from StatRecord's decoder at class initialization.
 */
package com.netflix.games.progression.stats

public data class SubmitStatRecordResult(
    val submittedStat: StatRecord,
    val aggregatedStat: AggregatedStat?,
) {
    override fun toString(): String = toStringPrefix + submittedStat + separator + aggregatedStat

    public companion object {
        private lateinit var toStringPrefix: String
        private lateinit var separator: String
        private lateinit var submittedStatNullMessage: String

        @JvmStatic
        public fun initSubmitResultStrings(reinit: Boolean) {
            if (reinit) {
                initSubmitResultStrings(reinit = false)
            }
            this.toStringPrefix = StatRecord.decodeStatRecordString("")
            this.separator = StatRecord.decodeStatRecordString("")
            this.submittedStatNullMessage = StatRecord.decodeStatRecordString("")
        }

        init {
            initSubmitResultStrings(reinit = false)
        }
    }
}
