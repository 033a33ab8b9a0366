/*
 * Supplies TraceRegistry's log tag; companion initialization sets the name before any constructor
 * passes it to LogTagBase.
 */
package app.telemetry.trace

import logging.LogTagBase

class TraceRegistryLogTag : LogTagBase(logTagName) {
    companion object {
        fun initLogTag(recurse: Boolean) {
            if (recurse) {
                initLogTag(false)
            } else {
                logTagName = PerformanceTraceFactory.xorDecode("")
            }
        }

        init {
            initLogTag(false)
        }

        private lateinit var logTagName: String
    }
}
