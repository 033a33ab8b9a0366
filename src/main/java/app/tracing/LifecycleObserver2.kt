/*
 * Responds to the account's foreground and background callbacks by stopping or restarting the
 * trackers of a NavigationPerformanceTracker. It also provides a shared string decoder: on the
 * first call it builds one key table, then XORs each input char with the table entry at the same
 * index.
 */
package app.tracing

import app.session.AccountState
import app.session.LifecycleCallbacks

class LifecycleObserver2(
      private val tracker: NavigationPerformanceTracker) : LifecycleCallbacks {

    override fun onForeground(provider: AccountState) {
        // Clearing tracing makes the next navigation session start in SessionTracker restart the
        // trackers and set tracing back to true.
        tracker.tracing = false
        for (tracer in tracker.trackers) {
            tracer.value.stop()
        }
    }

    override fun onBackground(provider: AccountState) {
        tracker.startTrackers()
    }

    companion object {

        @JvmField
        var xorKeyTable: CharArray? = null

        @JvmStatic
        fun decrypt(encrypted: String): String {
            // Cheap obfuscation of strings: XOR against a generated key table.
            var xorTable = xorKeyTable
            // The table is built on the first call and cached in xorKeyTable, so later calls reuse
            // it.
            if (null == xorTable) {
                xorTable = CharArray(32767)
                xorKeyTable = xorTable
                var key = 3
                for (ix in xorTable.indices) {
                    key = (key + (key xor ix) + 89) % 63
                    xorTable[ix] = key.toChar()
                }
            }

            val decrypted = CharArray(encrypted.length)

            var ix = 0
            val chars = encrypted.toCharArray()
            while (ix < encrypted.length) {
                // Output char i is input char i XOR table char i, so the output has exactly the
                // input's length.
                decrypted[ix] = (chars[ix].code xor xorTable[ix].code).toChar()
                ++ix
            }
            return String(decrypted)
        }
    }
}
