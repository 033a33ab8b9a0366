package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue

/** How a [NetflixTextButton] is drawn: its colours, corners, stroke, icon and ripple. */
data class NetflixButtonAttributes(
    val strokeColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT),
    val buttonColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT),
    val textColor: ColorStateList = ColorStateList.valueOf(Color.WHITE),
    val iconColor: ColorStateList = textColor,
    val rippleColor: Int = DEFAULT_RIPPLE_COLOR,
    val cornerRadius: Int = 0,
    val strokeWidth: Int = 0,
    val iconSize: Int = 0,
    val iconCentered: Boolean = false,
    val borderlessRipple: Boolean = false,
) {
    companion object {
        private const val DEFAULT_RIPPLE_COLOR = 0x33FFFFFF

        // sorted by attribute id, as obtainStyledAttributes needs
        private val ATTRS = intArrayOf(android.R.attr.textColor, android.R.attr.background)
        private const val INDEX_TEXT_COLOR = 0
        private const val INDEX_BACKGROUND = 1

        /** Attributes given in a layout: the text colour, and the background as the button colour ("@null": borderless). */
        @JvmStatic
        fun fromAttributeSet(context: Context, attrs: AttributeSet?): NetflixButtonAttributes {
            val a = context.obtainStyledAttributes(attrs, ATTRS)
            try {
                return read(a)
            } finally {
                a.recycle()
            }
        }

        /** Attributes given by the style resource [style]. */
        @JvmStatic
        fun fromStyle(context: Context, style: Int): NetflixButtonAttributes {
            val a = context.obtainStyledAttributes(style, ATTRS)
            try {
                return read(a)
            } finally {
                a.recycle()
            }
        }

        private fun read(a: TypedArray): NetflixButtonAttributes {
            val textColor = a.getColorStateList(INDEX_TEXT_COLOR) ?: ColorStateList.valueOf(Color.WHITE)
            val background = a.peekValue(INDEX_BACKGROUND)
            val isColor = background != null &&
                background.type >= TypedValue.TYPE_FIRST_COLOR_INT && background.type <= TypedValue.TYPE_LAST_COLOR_INT
            val buttonColor = if (isColor) ColorStateList.valueOf(background!!.data) else ColorStateList.valueOf(Color.TRANSPARENT)
            val borderless = a.hasValueOrEmpty(INDEX_BACKGROUND) && !isColor && a.getDrawable(INDEX_BACKGROUND) == null
            return NetflixButtonAttributes(
                buttonColor = buttonColor,
                textColor = textColor,
                iconColor = textColor,
                borderlessRipple = borderless,
            )
        }
    }
}
