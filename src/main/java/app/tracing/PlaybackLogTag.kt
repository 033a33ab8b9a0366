/*
 * Passes a log tag, decoded when the companion initializes, to LogTagBase; the private constructor
 * blocks outside instantiation.
 */
package app.tracing

import logging.LogTagBase

/**
 * Log tag holder.
 */
class PlaybackLogTag private constructor() : LogTagBase(
    logTag
) {
    companion object {
        private lateinit var logTag: String

        init {
            initLogTag(false)
        }

        @JvmStatic
        fun initLogTag(recurse: Boolean) {
            if (recurse) {
                initLogTag(false)
            }
            logTag = LifecycleObserver2.decrypt("")
        }
    }
}
