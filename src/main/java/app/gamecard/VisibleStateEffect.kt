package app.gamecard

import androidx.compose.runtime.State

/**
 * Calls onImpression only if the state currently reads true.
 */
suspend fun VisibleStateEffect(onImpression: () -> Unit, applicationScope: State<Boolean>) {
    if (applicationScope.value) {
        onImpression()
    }
}
