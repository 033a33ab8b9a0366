package app.ui.sections

import androidx.compose.runtime.Composable

/** The content under the title of a detail (empty) section: the section shows its title only. */
object DetailTitleSource {
    object Factory {
        fun create(): @Composable () -> Unit = {}
    }
}
