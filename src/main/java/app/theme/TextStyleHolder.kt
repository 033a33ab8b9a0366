package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles the library's composables draw with. */
object TextStyleHolder {
    /** The profile name on the profile gate. */
    val ProfileNameStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)

    /** The game handle under the profile name. */
    val HandleStyle = TextStyle(fontSize = 14.sp)

    /** A game card's title. */
    val TitleTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

    /** A game card's tag or description line. */
    val SubtitleTextStyle = TextStyle(fontSize = 12.sp)

    /** Styles of the server-driven sections. */
    object Styles {
        /** A section's header. */
        val headline = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
