/*
 * Builds a modifier that reports the given name through onVisible when VisibleItemModifier judges
 * that item visible.
 */
package app.lazy.visibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

object ModifierFactory {

    fun composed(
        modifier: Modifier.Companion,
        name: String,
        tracker: VisibilityTrackerApi,
        onVisible: (Any) -> Unit
    ): Modifier = modifier.composed {
        VisibleItemModifier(
            key = name,
            tracker = tracker,
            onVisible = onVisible
        ).compose(this)
    }
}
