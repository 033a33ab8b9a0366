package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

/** The placeholder a game card's cover image shows while it loads. */
internal object AchievementErrorCode {
    /** A plain fill in the row placeholder colour. */
    @Composable
    fun placeholderPainter(): Painter = ColorPainter(colorResource(R.color.lolomo_row_dark_placeholder))
}
