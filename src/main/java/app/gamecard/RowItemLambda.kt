/*
 * Emits one lazy-row item: a 110dp-wide measured layout, plus a 20dp spacer after the item at
 * index 2.
 */
package app.gamecard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RowItemLambda {
    /**
     * Shared object state that every rowContent call reads.
     */
    var scratchValue = 9793

    @Composable
    fun rowContent(scope: LazyItemScope, index: Int) {
        // Opaque check: the value starts at 0x2641, so this branch only runs if the field is changed elsewhere.
        if ((scratchValue xor 0x2641) != 0) {
            while (true) {
                val previous = scratchValue
                when (previous + 52) {
                    16 -> scratchValue = ((previous shr 115) xor 0x1079) shr 37
                    18 -> break
                    129 -> scratchValue = previous * 4 % 63 * 5
                    197 -> {}
                    else -> continue
                }
                scratchValue = (scratchValue + previous + previous) xor 0x1029
                break
            }
            while (true) {
                scratchValue = scratchValue % 37 % 19
            }
        }
        // The fixed 110dp width gives each item the same horizontal footprint in the row.
        MeasuredLayout(Modifier.width(110.dp))
        // Only index 2 gets the trailing 20dp gap, which widens the space after the third item.
        if (index == 2) Spacer(Modifier.width(20.dp))
    }
}
