/*
 * Draws an icon drawable through the Material3 Icon composable, choosing one of four resources on
 * the icon object by size and tinting it. ThemedIcon turns an optional theme color token into a
 * Color with colorToken and passes everything on to IconContent. IconContent picks the resource
 * and falls back to the ambient content color when no tint is given.
 */
package app.icons

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import theme.ThemeLocals
import theme.colorToken

/**
 * A null token stays null, so the icon keeps LocalContentColor instead of a theme color. The theme
 * only matters when a token is passed, and it defaults to the composition-local theme.
 */
@Composable
fun ThemedIcon(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    theme: Theme = ThemeLocals.themeLocal.current,
    iconSize: IconSize = IconSize.Default,
    color: com.netflix.hawkins.consumer.tokens.Token.Color? = null,
) {
    IconContent(
        icon = icon,
        contentDescription = contentDescription,
        modifier = modifier,
        iconSize = iconSize,
        color = color?.let { colorToken(it, theme) },
    )
}

@Composable
fun IconContent(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    iconSize: IconSize = IconSize.Default,
    color: Color? = null,
) {
    // This when is an expression and must cover every IconSize, so adding a size means adding its
    // resource getter here.
    val iconRes = when (iconSize) {
        IconSize.ExtraSmall -> icon.c()
        IconSize.Small -> icon.d()
        IconSize.Custom -> icon.b()
        IconSize.Default -> icon.a()
    }

    Icon(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = color ?: LocalContentColor.current,
    )
}
