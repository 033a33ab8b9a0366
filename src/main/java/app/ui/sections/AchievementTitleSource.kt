package app.ui.sections

import androidx.compose.runtime.Composable

/** The content under the title of a single-item section: the section shows its title only. */
object AchievementTitleSource {
    object Factory {
        fun create(): @Composable () -> Unit = {}
    }
}
