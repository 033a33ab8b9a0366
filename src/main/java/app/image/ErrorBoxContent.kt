/*
 * Composable box error slot that ignores the throwable and renders nothing.
 */
package app.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ErrorBoxContent {
    @Composable
    fun renderError(scope: BoxScope, throwable: Throwable) = Unit
}
