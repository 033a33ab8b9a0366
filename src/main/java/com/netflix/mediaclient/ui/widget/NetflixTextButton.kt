/*
 * A button whose look is driven by a NetflixButtonAttributes value: assigning the attributes
 * rebuilds the ripple background, text colour, auto-size presets, outline clipping and icon tint
 * together. Every route for setting compound drawables, by resource id or by Drawable, ends in the
 * two overridden setters, which tint and size each icon from the current attributes. onLayout can
 * then shift the left and right icons so that icon and label are centred as a group. doesLabelFit
 * and setLabelVisibility let a caller measure the label against a width and hide it, leaving only
 * the icon.
 */
package com.netflix.mediaclient.ui.widget

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.netflix.mediaclient.util.ViewUtils
import com.netflix.nfgsdk.R
import logging.LogTagBase

open class NetflixTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.netflixTextViewStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Captured once, after the superclass constructor, so it holds the inflated label. Later
     * setText calls do not change what setLabelVisibility restores.
     */
    private val originalText = text
    /**
     * Scratch rects are reused on each fit check and layout. Their contents are only valid right
     * after being filled.
     */
    private val textBounds = Rect()
    private val iconBounds = Rect()

    companion object : LogTagBase(NetflixFragment.decodeString(""))

    fun applyFrom(style: Int) {
        // Wrapping the context with the style as its theme lets the style's theme attributes
        // resolve while the attributes are read.
        attributes = NetflixButtonAttributes.fromStyle(ContextThemeWrapper(context, style), style)
    }

    /**
     * Measures the current text with the button's paint, and empty text counts as zero width, so
     * it always fits. The check ignores padding and icons, so callers pass the space left for the
     * label.
     */
    fun doesLabelFit(width: Int): Boolean {
        if (TextUtils.isEmpty(text)) {
            textBounds.setEmpty()
        } else {
            paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        }
        return textBounds.width() <= width
    }

    fun setLabelVisibility(fit: Boolean) {
        // Hiding sets empty text instead of changing visibility, so the icon is still drawn and
        // the button keeps its size.
        text = if (fit) originalText else ""
    }

    public override fun onFinishInflate() {
        // Runs before super so that drawables set as left or right in XML are turned into start
        // and end and tinted once inflation is done.
        mirrorCompoundDrawables()
        super.onFinishInflate()
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        var mLeft = left
        var mTop = top
        var mRight = right
        var mBottom = bottom
        // Called from the super constructor before the attributes are assigned
        if (attributes != null) {
            // Each of the four slots, null ones included, goes through tintDrawable with the
            // colour and size that attributes holds at this moment.
            mLeft = ViewUtils.tintDrawable(left, attributes.iconColor, attributes.iconSize)
            mTop = ViewUtils.tintDrawable(top, attributes.iconColor, attributes.iconSize)
            mRight = ViewUtils.tintDrawable(right, attributes.iconColor, attributes.iconSize)
            mBottom = ViewUtils.tintDrawable(bottom, attributes.iconColor, attributes.iconSize)
        }
        super.setCompoundDrawables(mLeft, mTop, mRight, mBottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        var mStart = start
        var mTop = top
        var mEnd = end
        var mBottom = bottom
        if (attributes != null) {
            mStart = ViewUtils.tintDrawable(start, attributes.iconColor, attributes.iconSize)
            mTop = ViewUtils.tintDrawable(top, attributes.iconColor, attributes.iconSize)
            mEnd = ViewUtils.tintDrawable(end, attributes.iconColor, attributes.iconSize)
            mBottom = ViewUtils.tintDrawable(bottom, attributes.iconColor, attributes.iconSize)
        }
        super.setCompoundDrawablesRelative(mStart, mTop, mEnd, mBottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        // A resource id of 0 means no drawable. The loaded Drawables go to the Drawable overload,
        // which in TextView passes them on to setCompoundDrawablesRelative, so the override above
        // tints them.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (start != 0) ContextCompat.getDrawable(context, start) else null,
                if (top != 0) ContextCompat.getDrawable(context, top) else null,
                if (end != 0) ContextCompat.getDrawable(context, end) else null,
                if (bottom != 0) ContextCompat.getDrawable(context, bottom) else null)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Same as above for absolute sides; in TextView the Drawable overload ends in
        // setCompoundDrawables, which tints them.
        setCompoundDrawablesWithIntrinsicBounds(
                if (left != 0) ContextCompat.getDrawable(context, left) else null,
                if (top != 0) ContextCompat.getDrawable(context, top) else null,
                if (right != 0) ContextCompat.getDrawable(context, right) else null,
                if (bottom != 0) ContextCompat.getDrawable(context, bottom) else null)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only slots 0 and 2 (left and right) are moved. The offsets are applied to the bounds
        // after super.onLayout, so they are recomputed on every layout.
        if (attributes.iconCentered) {
            val text = text
            if (TextUtils.isEmpty(text)) {
                textBounds.setEmpty()
            } else {
                paint.getTextBounds(text.toString(), 0, text.length, textBounds)
            }
            // Example: a width of 200 with 10 padding on each side gives 180. A 24-wide icon and a
            // 76-wide label total 100, so with a zero right padding offset and a
            // compoundDrawablePadding of 8, the left icon moves to (180 - 100) / 2 - 8 = 32.
            val totalDrawableWidth = width - (paddingLeft + paddingRight)
            val drawables = compoundDrawables
            drawables[0]?.let { drawableStart ->
                drawableStart.copyBounds(iconBounds)
                if (totalDrawableWidth > iconBounds.width() + textBounds.width()) {
                    val horizontalOffset = (totalDrawableWidth + rightPaddingOffset -
                            (iconBounds.width() + textBounds.width())) / 2 - compoundDrawablePadding
                    iconBounds.offsetTo(horizontalOffset, 0)
                    drawables[0].bounds = iconBounds
                }
            }
            // The right icon uses the mirrored formula. With the same numbers it moves to (0 - 180
            // + 100) / 2 + 8 = -32, pulling it in towards the label. When icon plus text is not
            // narrower than the space, the bounds stay as they are.
            drawables[2]?.let { drawableEnd ->
                drawableEnd.copyBounds(iconBounds)
                if (totalDrawableWidth > iconBounds.width() + textBounds.width()) {
                    val horizontalOffset = (leftPaddingOffset - totalDrawableWidth + (iconBounds.width() + textBounds.width())) / 2 +
                            compoundDrawablePadding
                    iconBounds.offsetTo(horizontalOffset, 0)
                    drawables[2].bounds = iconBounds
                }
            }
        }
    }

    /**
     * The initializer stores the default straight into the field without running the setter. The
     * init block further down runs after it and assigns the inflated attributes through the
     * setter, which applies the full styling.
     */
    internal var attributes = NetflixButtonAttributes()
        set(attributes) {
            field = attributes
            background = NetflixButtonDrawable(attributes)
            setTextColor(attributes.textColor)
            // Only when uniform auto-size is already on, the presets are reset to two sizes: the
            // current minimum and the current text size rounded to pixels. Auto-size then chooses
            // between those two.
            if (TextViewCompat.getAutoSizeTextType(this)
                    == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(this,
                        intArrayOf(TextViewCompat.getAutoSizeMinTextSize(this),
                                Math.round(textSize)), TypedValue.COMPLEX_UNIT_PX)
            }
            // Re-applying the drawables re-tints the icons with the new icon colour and size.
            mirrorCompoundDrawables()
            // The outline is a round rect of the measured size, with the corner radius read when
            // the outline is requested. Setting clipToOutline on the button makes its content
            // follow the rounded corners.
            outlineProvider = object : ViewOutlineProvider() {
                val rect = Rect()

                override fun getOutline(view: View?, outline: Outline?) {
                    rect.apply {
                        this.right = this@NetflixTextButton.measuredWidth
                        this.bottom = this@NetflixTextButton.measuredHeight
                    }
                    outline?.setRoundRect(rect, cornerRadius.toFloat())
                    clipToOutline = true
                }
            }
        }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val previousText = getText()
        super.setText(text, type)
        // Requesting layout is skipped while a layout pass is running, so text changed during
        // layout does not schedule another one.
        if (previousText != text && !isInLayout) {
            // Skip the extra layout pass when the text is unchanged
            requestLayout()
        }
    }

    /**
     * Read through attributes on every access, so the outline provider sees the latest radius.
     */
    val cornerRadius: Int
        get() = attributes.cornerRadius

    init {
        attributes = NetflixButtonAttributes.fromAttributeSet(context, attrs)
    }

    /**
     * Update button attributes, defaulting to the current ones
     */
    fun updateAttributes(strokeColor: ColorStateList = attributes.strokeColor,
                         buttonColor: ColorStateList = attributes.buttonColor,
                         textColor: ColorStateList = attributes.textColor,
                         iconColor: ColorStateList = attributes.iconColor,
                         iconCentered: Boolean = attributes.iconCentered,
                         rippleColor: Int = attributes.rippleColor,
                         cornerRadius: Int = attributes.cornerRadius,
                         strokeWidth: Int = attributes.strokeWidth,
                         iconSize: Int = attributes.iconSize,
                         borderlessRipple: Boolean = attributes.borderlessRipple) {
        // Arguments are passed by position in the constructor's order, which differs from this
        // method's order (iconCentered comes after iconSize here), so reordering either list needs
        // care. Each call builds a new value and runs the full setter.
        attributes = NetflixButtonAttributes(strokeColor,
                buttonColor,
                textColor,
                iconColor,
                rippleColor,
                cornerRadius,
                strokeWidth,
                iconSize,
                iconCentered,
                borderlessRipple = borderlessRipple)
    }

    fun attributes(): NetflixButtonAttributes = attributes

    /* Re-applies the compound drawables as relative ones, taking left/right by layout direction. */
    fun mirrorCompoundDrawables() {
        // Explicit start and end drawables win. Otherwise the start drawable is taken from the
        // right side in RTL and from the left side in LTR, and the end drawable the other way
        // round. Top and bottom pass through unchanged, and the result goes through the tinting
        // override.
        val start = (
                if (compoundDrawablesRelative[0] != null) compoundDrawablesRelative[0]
                else (
                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) compoundDrawables[2]
                    else compoundDrawables[0]))
        val end = (
                if (compoundDrawablesRelative[2] != null) compoundDrawablesRelative[2]
                else (
                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) compoundDrawables[0]
                    else compoundDrawables[2]))
        setCompoundDrawablesRelative(start, compoundDrawablesRelative[1],
                end, compoundDrawablesRelative[3])
    }
}
