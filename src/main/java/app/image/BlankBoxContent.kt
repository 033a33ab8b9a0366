/*
 * Composable box content that draws nothing and ignores the scope.
 */
package app.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object BlankBoxContent {
    @Composable
    fun renderBlank(scope: BoxScope) = Unit
}
