package server.elements.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** An empty gap of [width] in a row. */
@Composable
fun WidthSpacer(width: Dp, modifier: Modifier) {
    Spacer(modifier.width(width))
}
