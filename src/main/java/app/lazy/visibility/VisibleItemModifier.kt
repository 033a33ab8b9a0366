/*
 * Reports a LazyList item's key to a callback the first time the item is judged visible. compose
 * starts a collector on the tracker's key flow and attaches a layout callback. Each layout pass
 * launches a background check that reads the list's layout info, records the key in the tracker's
 * reported set and emits it. The collector then calls onVisible for matching keys. Both paths cast
 * the tracker, so it must be a VisibilityTracker or the cast throws.
 */
package app.lazy.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VisibleItemModifier(
    private val key: Any,
    private val tracker: VisibilityTrackerApi,
    private val onVisible: (Any) -> Unit
) {

    @Composable
    fun compose(modifier: Modifier): Modifier {
        val coroutineScope = rememberCoroutineScope()

        // Keyed only on key, so the collector restarts when the key changes and otherwise keeps
        // the onVisible it started with.
        DisposableEffect(key) {
            launchVisibilityEffect(coroutineScope, tracker, key, onVisible, this)
        }

        // Fires after every change in layout position, such as each scroll frame, and launches a
        // new check each time.
        return modifier.onGloballyPositioned { coordinates ->
            launchPositionedCheck(coroutineScope, tracker, key, coordinates)
        }
    }

    companion object {
        private fun launchVisibilityEffect(
            coroutineScope: CoroutineScope,
            tracker: VisibilityTrackerApi,
            key: Any,
            onVisible: (Any) -> Unit,
            disposableScope: DisposableEffectScope
        ): DisposableEffectResult {
            // Every item's collector receives every emitted key, and only an equal key triggers
            // onVisible.
            val visibilityJob = coroutineScope.launch {
                (tracker as VisibilityTracker).flow.collect { visibleKey ->
                    if (visibleKey == key) onVisible(visibleKey)
                }
            }

            return disposableScope.onDispose {
                visibilityJob.cancel()
            }
        }

        private fun launchPositionedCheck(
            coroutineScope: CoroutineScope,
            tracker: VisibilityTrackerApi,
            key: Any,
            coordinates: LayoutCoordinates
        ) {
            coroutineScope.launch {
                if (!coordinates.isAttached) return@launch


                withContext(Dispatchers.Default) {
                    val internalTracker = tracker as VisibilityTracker

                    // Keys already reported are skipped, so onVisible fires at most once per key
                    // for each tracker.
                    if (internalTracker._visibleKeys.contains(key)) return@withContext

                    val layoutInfo = internalTracker.listState.layoutInfo
                    val visibleItems = layoutInfo.visibleItemsInfo

                    // At least half of the tracked item has to lie inside the viewport
                    val isInViewport = visibleItems.firstOrNull { it.key == key }?.let { itemInfo ->
                        val topClip = (layoutInfo.viewportStartOffset - itemInfo.offset).coerceAtLeast(0)
                        val bottomClip = ((itemInfo.offset + itemInfo.size) - layoutInfo.viewportEndOffset).coerceAtLeast(0)
                        val clipped = topClip + bottomClip
                        // Example: an item at offset -30 with size 100 in a viewport of 0 to 500
                        // gives topClip 30, bottomClip 0 and ratio 0.7, so it counts. A zero-size
                        // item gives NaN or negative infinity and never counts.
                        val visibleRatio = 1f - (clipped.toFloat() / itemInfo.size.toFloat()).coerceAtLeast(0f)
                        visibleRatio >= 0.5f
                    } ?: false

                    // With an empty keys set, any laid-out item qualifies without the half rule;
                    // otherwise the half rule decides.
                    val matchingItems = when {
                        internalTracker.keys.isEmpty() -> visibleItems
                        isInViewport -> visibleItems
                        else -> emptyList()
                    }

                    // The synchronized add returns true for only one of several racing checks, so
                    // the key is emitted once.
                    if (matchingItems.any { it.key == key } && internalTracker._visibleKeys.add(key)) {
                        internalTracker.mutableFlow.emit(key)
                    }
                }
            }
        }
    }
}
