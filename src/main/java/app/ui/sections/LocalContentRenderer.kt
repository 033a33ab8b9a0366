package app.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/** What a list section draws above and below its items. */
interface ContentRenderer {
    @Composable
    fun header()

    @Composable
    fun footer(modifier: Modifier)
}

/** Draws nothing above or below a list section's items. */
object EmptyContentRenderer : ContentRenderer {
    @Composable
    override fun header() {
    }

    @Composable
    override fun footer(modifier: Modifier) {
    }
}

/** The header and footer of list sections; a screen provides its own, else none is drawn. */
val LocalContentRenderer = staticCompositionLocalOf<ContentRenderer> { EmptyContentRenderer }
