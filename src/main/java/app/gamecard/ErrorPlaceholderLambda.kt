/*
 * Builds a ColorPainter from the dark row placeholder color resource inside a composable call.
 * Neither the box scope nor the throwable changes the color.
 */
package app.gamecard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

class ErrorPlaceholderLambda {
    companion object {
        @Composable
        fun showError(scope: BoxScope, throwable: Throwable) {
            ColorPainter(colorResource(R.color.lolomo_row_dark_placeholder))
        }
    }
}
