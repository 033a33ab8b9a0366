/*
 * Supplies a composable slot for a BoxScope that takes a Throwable and creates a ColorPainter from
 * the R.color.lolomo_row_dark_placeholder color resource.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

internal object ErrorPlaceholder {
    val content: @Composable BoxScope.(Throwable) -> Unit = {
        ColorPainter(color = colorResource(R.color.lolomo_row_dark_placeholder))
    }
}
