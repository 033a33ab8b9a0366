/*
 * Suspend-function object that, when invoked with a coroutine scope, forwards an
 * OpenContinueToPlayImpression event to the discovery menu handler. Its companion also hosts the
 * string decoder that the other classes in this package call from their init blocks. That decoder
 * builds its own cached table on the first call.
 */
package unnamed

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import kotlinx.coroutines.CoroutineScope

class ContinueToPlayAction(private val handler: DiscoveryMenuFragmentEventHandler) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
    }

    companion object {
        @JvmField
        var charTable: CharArray? = null

        // Builds the XOR table on first use, then decodes each character against it.
        @JvmStatic
        fun decryptString(encrypted: String): String {
            var table = charTable
            if (table == null) {
                table = CharArray(0x7FFF)
                charTable = table
                var counter = 3
                for (i in table.indices) {
                    // This table is separate from the games mapper's table: the constant 64 in
                    // place of 20 gives different entries, e.g. entry 0 here is (3 + 3 + 64) % 63
                    // = 7.
                    counter = (counter + (counter xor i) + 64) % 63
                    table[i] = counter.toChar()
                }
            }
            val result = CharArray(encrypted.length)
            val source = encrypted.toCharArray()
            for (i in encrypted.indices) {
                result[i] = (source[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
