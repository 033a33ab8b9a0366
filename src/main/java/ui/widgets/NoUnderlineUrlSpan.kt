package ui.widgets

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A [URLSpan] that doesn't underline the link text.
 */
class NoUnderlineUrlSpan(url: String?) : URLSpan(url) {
    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
    }
}
