/*
 * Swaps every URLSpan in a Spannable for a NoUnderlineUrlSpan with the same URL and range, then
 * shows the result in the given view.
 */
package ui.widgets

import android.text.Spannable
import android.text.style.URLSpan
import com.netflix.mediaclient.ui.widget.NetflixTextView

object LinkSpanUtils {
    fun replaceUrlSpans(view: NetflixTextView, spannable: Spannable) {
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Start and end are read first because a removed span no longer reports its position.
            spannable.removeSpan(span)
            spannable.setSpan(
                NoUnderlineUrlSpan(span.url),
                start,
                end,
                0
            )
        }
        view.text = spannable
    }
}
