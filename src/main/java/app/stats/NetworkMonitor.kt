/*
 * Reacts to a network becoming available by logging and, when the reporter has a user agent with a
 * current profile GUID, asking it to schedule a flush for that GUID. The companion fills its log
 * strings through decodeString, which XORs each character with a table that is built on the first
 * call and cached in decodeTable. The other stats companions call this same decodeString, so they
 * all share that one table.
 */
package app.stats

import android.net.ConnectivityManager
import android.net.Network
import com.netflix.mediaclient.Log

/**
 * [ConnectivityManager.NetworkCallback] that passes the current
 * profile GUID to the stats reporter when a network becomes available.
 */
class NetworkMonitor(
    private val backend: StatsReporter
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        Log.a(logTag, availableMessage)
        // The safe calls skip the flush when no agent has been set yet or when the agent has no
        // current profile GUID.
        val guid = backend.agent?.currentProfileGuid
        if (guid != null) {
            backend.scheduleFlush(guid)
        }
    }

    companion object {
        /**
         * The table-building loop checks this value; at 2054, the value set here and by the other
         * companions, its revision <= 2053 branch is not entered.
         */
        var revision = 2054

        var decodeTable: CharArray? = null

        lateinit var logTag: String
        lateinit var availableMessage: String
        lateinit var networkTag: String

        init {
            initStrings(false)
        }

        /**
         * With skip true, the method first runs itself once with false and then assigns the fields
         * again; the init block passes false, so they are assigned once.
         */
        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            logTag = decodeString("")
            availableMessage = decodeString("")
            networkTag = decodeString("")
        }

        // Builds the lookup table once, then XORs each character with it.
        fun decodeString(s: String): String {
            // The new table is stored in decodeTable before its entries are filled, and later
            // calls reuse it instead of rebuilding it.
            val table = decodeTable ?: run {
                val t = CharArray(32767)
                decodeTable = t
                var state = 3
                var i = 0
                while (i < t.size) {
                    // state stays non-negative and is reduced mod 63, so every table entry is a
                    // char code from 0 to 62.
                    state = ((state + (state xor i)) + 53) % 63
                    t[i] = state.toChar()
                    i++
                    if (revision <= 2053) {
                        while (true) {
                            val current = revision
                            when ((current + 39)) {
                                48 -> while (true) {
                                    revision += current
                                }
                                6 -> while (true) {
                                    revision = revision + current + current
                                }
                                220 -> revision = (current shr 65) % 89
                            }
                        }
                    }
                }
                t
            }
            val newString = CharArray(s.length)
            val chars = s.toCharArray()
            // Character i is XORed with table entry i, so the result has the input's length,
            // inputs must not be longer than the 32767-entry table, and applying the function
            // twice gives back the original text.
            for (i in s.indices) {
                newString[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(newString)
        }
    }
}
