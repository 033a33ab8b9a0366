/*
 * Wraps a composable text content lambda and hands it a layout callback. Each time the content
 * reports a text layout, the callback writes the widest line's width into a shared Ref, in whole
 * pixels rounded up. composeContent supplies that callback, and measureMaxLineWidth does the
 * measuring and can also be called directly.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class MaxLineWidthMeasurer(
    private val content: @Composable (onTextLayout: (TextLayoutResult) -> Unit) -> Unit,
    private val widthRef: Ref.ObjectRef<Int>
) {
    @Composable
    fun composeContent() {
        content { measureMaxLineWidth(widthRef, it) }
    }

    companion object {
        private lateinit var refParamName: String
        private lateinit var resultParamName: String

        init {
            initStrings(include0 = false)
        }

        @JvmStatic
        fun initStrings(include0: Boolean) {
            if (include0) initStrings(include0 = false)
            refParamName = ContinueToPlayAction.decryptString("")
            resultParamName = ContinueToPlayAction.decryptString("")
        }

        // Stores the width of the widest line, rounded up, in the ref.
        @JvmStatic
        fun measureMaxLineWidth(ref: Ref.ObjectRef<Int>, result: TextLayoutResult) {
            // maxOf throws NoSuchElementException when lineCount is 0. Each line's width is right
            // minus left, e.g. a line from 12.0 to 97.3 gives ceil(85.3) = 86.
            ref.element = (0 until result.lineCount).maxOf { line ->
                ceil(result.getLineRight(line) - result.getLineLeft(line)).toInt()
            }
        }
    }
}
