package app.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui.compose.ErrorPlaceholder

/** The composables an image view draws in its states. */
internal object ImageComposableLambdas {
    /** Drawn when the image could not be loaded: the game card's error placeholder. */
    fun errorContent(): @Composable BoxScope.(Throwable) -> Unit = ErrorPlaceholder.content
}
