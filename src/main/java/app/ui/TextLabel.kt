package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A plain line of [text]. */
@Composable
fun TextLabel(text: String) {
    Text(text)
}
