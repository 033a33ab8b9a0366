package app.semantics

import androidx.compose.ui.semantics.AccessibilityAction
import kotlin.Function

// Takes the label and action of the current action where present, else those of the other one.
fun mergeActions(
    currentAction: AccessibilityAction<Function<Boolean>>?,
    cacheActionLabel: AccessibilityAction<Function<Boolean>>
): AccessibilityAction<Function<Boolean>> {
    val label = currentAction?.label ?: cacheActionLabel.label
    val currentAction = currentAction?.action ?: cacheActionLabel.action
    return AccessibilityAction<Function<Boolean>>(label, currentAction)
}
