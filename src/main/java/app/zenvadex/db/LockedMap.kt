/*
 * Wraps a string-keyed map of nullable values behind a coroutine Mutex, so every read, write and
 * copy runs under one lock and suspends rather than blocks while another coroutine holds it. The
 * sets and maps returned by keys and snapshot are copies made under the lock, so later puts and
 * removes do not show up in them.
 */
package app.zenvadex.db

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedMap {
    private val mutex = Mutex()
    private val entries = mutableMapOf<String, Any?>()

    suspend fun get(key: String): Any? {
        mutex.withLock {
            return entries[key]
        }
    }

    /**
     * Does the same lookup as get, so a missing key and a key stored with null both come back as
     * null.
     */
    suspend fun getSafe(key: String): Any? {
        mutex.withLock {
            return entries[key]
        }
    }

    suspend fun keys(): MutableSet<String> {
        mutex.withLock {
            return entries.keys.toMutableSet()
        }
    }

    suspend fun size(): Int {
        mutex.withLock {
            return entries.size
        }
    }

    suspend fun put(key: String, value: Any?) {
        mutex.withLock {
            entries[key] = value
        }
    }

    /**
     * Returns the value that was removed, or null when the key was absent.
     */
    suspend fun remove(key: String): Any? {
        mutex.withLock {
            return entries.remove(key)
        }
    }

    suspend fun snapshot(): Map<String, Any?> {
        mutex.withLock {
            return entries.toMap()
        }
    }

    companion object {
        private lateinit var errorMessage: String

        /**
         * Sets the shared RequestEntryQuery counter before the message is assigned.
         */
        init {
            RequestEntryQuery.stepCounter = 7608
            initMessages(false)
        }

        fun initMessages(force: Boolean) {
            if (force) {
                initMessages(false)
            }
            errorMessage = RequestEntryQuery.decodeString("")
        }
    }
}
