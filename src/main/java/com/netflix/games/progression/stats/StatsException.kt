/*
 * Carries an integer error code and an optional Apollo exception as the cause. Its message is
 * defaultMessage, which the companion init decodes during class initialization, so it is set
 * before any constructor passes it to Exception.
 */
package com.netflix.games.progression.stats

import com.apollographql.apollo3.exception.ApolloException

public class StatsException(
    @JvmField public val errorCode: Int,
    e: ApolloException?,
) : Exception(defaultMessage, e) {
    public companion object {
        private lateinit var defaultMessage: String
        private lateinit var messageNullMessage: String

        @JvmStatic
        public fun initStatsExceptionStrings(reinit: Boolean) {
            if (reinit) {
                initStatsExceptionStrings(reinit = false)
            }
            this.defaultMessage = StatRecord.decodeStatRecordString("")
            this.messageNullMessage = StatRecord.decodeStatRecordString("")
        }

        init {
            initStatsExceptionStrings(reinit = false)
        }
    }
}
