package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

/** The colour of [token] in [theme] (by default the theme of the composition). */
@Composable
fun colorToken(token: Token.Color, theme: Theme = ThemeLocals.themeLocal.current): Color = Color(token.argb(theme))
