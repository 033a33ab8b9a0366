/*
 * Turns changes of a snapshot-backed index into paging requests: run observes lastIndexState
 * through snapshotFlow, filters the values and hands each remaining one to a
 * PagingTriggerCollector built from the data source and loader. The companion builds a char table
 * the first time decode is called and keeps it in a shared field. PagingUtils also calls decode to
 * fill its labels.
 */
package app.paging

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.netflix.depp.api.PairedCallbacks
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import ui.lazy.ElementDataSource

internal class PagingTriggerEffect(
    private val lastIndexState: State<Int?>,
    private val dataSource: ElementDataSource,
    private val loader: PairedCallbacks,
) {
    /**
     * Suspends until the calling coroutine is cancelled, because collecting a snapshotFlow never
     * completes on its own.
     */
    suspend fun run() {
        // drop(1) skips the value present when collection starts, so only later changes trigger
        // loading, and distinctUntilChanged drops repeats.
        snapshotFlow { lastIndexState.value }
            .drop(1)
            .distinctUntilChanged()
            .collect(PagingTriggerCollector(dataSource, loader))
    }

    companion object {
        var decodeTable: CharArray? = null
        var stateErrorMessage: String = ""

        init {
            initStrings(false)
        }

        fun initStrings(r: Boolean) {
            if (r) initStrings(false)
            stateErrorMessage = decode("")
        }

        // XORs each char with a lazily generated key table
        fun decode(s: String): String {
            if (decodeTable == null) {
                val t = CharArray(32767)
                decodeTable = t
                var k = 3
                for (i in 0..32766) {
                    // k stays in 0..62 because both addends are non-negative before the modulo, so
                    // every table char is small.
                    k = (k + (k xor i) + 66) % 63
                    t[i] = k.toChar()
                }
            }
            val t = decodeTable!!
            val n = CharArray(s.length)
            val ch = s.toCharArray()
            for (i in s.indices) {
                n[i] = (n[i].code + (ch[i].code xor t[i].code)).toChar()
            }
            return String(n)
        }
    }
}
