/*
 * Holds the state that visibility checks share: the list state, a copy of the keys, the set of
 * keys already reported and the flow of emitted keys.
 */
package app.lazy.visibility

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Collections

class VisibilityTracker(
    val listState: LazyListState,
    keys: Set<Any>
) : VisibilityTrackerApi {

    /**
     * One buffered slot lets a single emit proceed without waiting for slow collectors.
     */
    val mutableFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val flow: SharedFlow<Any> = mutableFlow.asSharedFlow()

    /**
     * Synchronized because checks add to it from background threads.
     */
    val _visibleKeys: MutableSet<Any> = Collections.synchronizedSet(LinkedHashSet())

    init {
        _visibleKeys.toSet()
    }

    val keys: Set<Any> = keys.toMutableSet()
}
