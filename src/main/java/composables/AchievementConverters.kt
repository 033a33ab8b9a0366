package composables

import androidx.compose.runtime.Composable

/** The content that a grid section draws under its title: its rows follow as list items, so none. */
object AchievementConverters {
    fun content(): @Composable () -> Unit = {}
}
