/*
 * Holds a fixed set of text styling arguments. When invoked as a composable, it passes them, a
 * plain Modifier and the caller's layout callback to AchievementQueries.StyledText. Its invoke has
 * the same shape as the content lambda that MaxLineWidthMeasurer takes: a composable that receives
 * an onTextLayout callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.semantics.AchievementQueries
import app.theme.TextStyleHolder

class StyledTextComposable(
    private val text: String,
    private val color: Long,
    private val fontFamily: TextStyleHolder,
    private val fontSize: Long,
    private val textDecoration: TextDecoration,
    private val textAlign: TextAlign,
    private val letterSpacing: Long,
    private val maxLines: Int,
    private val softWrap: Boolean,
    private val overflow: Int,
    private val minLines: Int
) {
    @Composable
    operator fun invoke(onTextLayout: (TextLayoutResult) -> Unit) {
        // Arguments go in constructor order, except that Modifier is inserted third; color,
        // fontSize and letterSpacing are passed as raw Long values, and overflow as a raw Int.
        AchievementQueries.StyledText(
            text,
            color,
            Modifier,
            fontFamily,
            fontSize,
            textDecoration,
            textAlign,
            letterSpacing,
            maxLines,
            softWrap,
            overflow,
            minLines,
            onTextLayout
        )
    }

    companion object {
        private lateinit var contentParamName: String

        init {
            initStrings(include0 = false)
        }

        @JvmStatic
        fun initStrings(include0: Boolean) {
            if (include0) initStrings(include0 = false)
            contentParamName = ContinueToPlayAction.decryptString("")
        }
    }
}
