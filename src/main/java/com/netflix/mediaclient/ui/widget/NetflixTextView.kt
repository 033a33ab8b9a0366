/*
 * A text view that adds line spacing to multi-line text before measuring, puts a right-to-left
 * mark before the text when LocaleConfigurations reports the default locale as RTL, and enlarges
 * sizes given in sp by an amount read from resources.
 */
package com.netflix.mediaclient.ui.widget

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.netflix.nfgsdk.R
import locale.LocaleConfigurations
import logging.LogTagBase
import java.util.Locale

open class NetflixTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = R.attr.netflixTextViewStyle): AppCompatTextView(context, attrs, defStyleAttr) {
    companion object : LogTagBase(NetflixFragment.decodeString("")) {
        @Suppress("MemberVisibilityCanBePrivate")
        val DEBUG_COLOR_TEXT_IF_MODIFIED = false

        /**
         * Minimum line spacing multiplier applied to multi-line text.
         */
        const val MIN_LINE_HEIGHT = 1.1f
    }

    private val extraTextSp = resources.getInteger(R.integer.netflix_text_view_extra_text_sp)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // lineCount reflects the last layout, so the first measure of new text may skip this. Once
        // applied, the multiplier equals MIN_LINE_HEIGHT and is no longer below it, so the spacing
        // is set once rather than on every measure. For example, a 4-pixel dimen on default
        // spacing becomes setLineSpacing(4f, 1.1f).
        if (lineCount > 1) {
            val extraLineHeight = resources.getDimensionPixelOffset(R.dimen.netflix_text_view_extra_line_height)
            if (extraLineHeight != 0 && lineSpacingMultiplier < MIN_LINE_HEIGHT && lineSpacingExtra < extraLineHeight * 2) {
                // Add more height
                setLineSpacing(extraLineHeight.toFloat(), MIN_LINE_HEIGHT)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val newText = if (text != null && LocaleConfigurations.isRtl(Locale.getDefault()) && LocaleConfigurations.isRtl(Locale.getDefault())) {
            // U+200F, the right-to-left mark, is placed before the text so bidi layout treats the
            // text as starting right-to-left. Null text is passed through unchanged.
            SpannableStringBuilder().append('\u200F').append(text)
        } else {
            text
        }
        super.setText(newText, type)
    }

    override fun setTextSize(unit: Int, size: Float) {
        // Only sp sizes are adjusted: 14sp with an extra of 2 becomes 16sp, while sizes in other
        // units pass through as given.
        super.setTextSize(unit, if (unit == TypedValue.COMPLEX_UNIT_SP) size + extraTextSp else size)
    }
}
