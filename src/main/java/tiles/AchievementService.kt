package tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The text and link tiles of a server-driven section: title over subtitle; tapping calls [onTap]. */
object AchievementService {
    @Composable
    fun render(
        titleText: String,
        subtitleText: String,
        modifier: Modifier,
        onTap: () -> Unit,
    ) {
        Column(modifier.clickable(onClick = onTap)) {
            Text(titleText)
            Text(subtitleText)
        }
    }
}
