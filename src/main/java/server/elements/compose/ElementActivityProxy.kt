package server.elements.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Spacing between the elements of a server-driven row. */
internal object ElementActivityProxy {
    /** A gap [width] dp wide. */
    @Composable
    fun horizontalSpace(width: Float, modifier: Modifier) {
        WidthSpacer(width.dp, modifier)
    }
}
