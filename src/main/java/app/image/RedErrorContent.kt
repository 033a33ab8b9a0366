/*
 * Box error slot composable that builds a ColorPainter of Color.Red and ignores both the scope and
 * the throwable.
 */
package app.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

object RedErrorContent {
    @Composable
    fun renderRedError(scope: BoxScope, throwable: Throwable) {
        ColorPainter(Color.Red)
    }
}
