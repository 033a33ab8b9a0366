/*
 * Draws a 1dp line, horizontal or vertical, centred inside a box that takes the caller's modifier,
 * and colours it from a theme token chosen by the style argument.
 */
package app.game.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import theme.ThemeLocals
import theme.colorToken

@Composable
internal fun Divider(
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Horizontal,
    style: AchievementConverters = AchievementConverters.Primary,
    theme: Theme = ThemeLocals.themeLocal.current,
) {
    // Primary and Secondary map to the two divider colour tokens, which are resolved against the
    // passed theme, defaulting to the current theme local.
    val color = when (style) {
        AchievementConverters.Primary -> Token.Color.DividerPrimary
        AchievementConverters.Secondary -> Token.Color.DividerSecondary
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Horizontal fills the box width at 1dp height and vertical fills its height at 1dp width,
        // so the line's length comes from the size the outer modifier gives.
        val lineModifier = when (orientation) {
            Orientation.Horizontal -> Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(1.dp)

            Orientation.Vertical -> Modifier
                .align(Alignment.Center)
                .fillMaxHeight()
                .width(1.dp)
        }

        Box(
            modifier = lineModifier
                .background(colorToken(color, theme))
        )
    }
}
