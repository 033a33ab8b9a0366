package app.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shapes of the game card. */
internal object HashHelper {
    /** The rounded corners of a game card's cover image and its border. */
    val cardShape = RoundedCornerShape(4.dp)
}
