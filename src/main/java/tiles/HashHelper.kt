package tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The image tile of a server-driven section: title, and the subtitle, rating and duration when given; tapping calls [onTap]. */
object HashHelper {
    @Composable
    fun render(
        title: String,
        subtitleText: String?,
        ratingText: String?,
        durationText: String?,
        modifier: Modifier,
        onTap: () -> Unit,
    ) {
        Column(modifier.clickable(onClick = onTap)) {
            Text(title)
            subtitleText?.let { Text(it) }
            ratingText?.let { Text(it) }
            durationText?.let { Text(it) }
        }
    }
}
