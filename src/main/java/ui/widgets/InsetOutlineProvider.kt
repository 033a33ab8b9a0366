/*
 * Outlines a view's padded area as a rounded rectangle with corner radius inset, optionally
 * stretching its top up and its bottom down by inset. One bounds Rect is reused on every call.
 */
package ui.widgets

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class InsetOutlineProvider(private val includeTopPadding : Boolean , private val inset : Int , private val includeBottomPadding : Boolean) : ViewOutlineProvider() {
    private val bounds: Rect = Rect()
    override fun getOutline(view: View, outline: Outline) {
        val viewBottomPadding = view.measuredHeight - view.paddingBottom
        // With paddingTop 10 and inset 8, top is 2 when includeTopPadding is set, else 10.
        bounds.top = if(includeTopPadding) view.paddingTop - inset else view.paddingTop
        bounds.left = view.paddingLeft
        bounds.right = (view.measuredWidth - view.paddingRight)
        bounds.bottom = if(includeBottomPadding) viewBottomPadding + inset else viewBottomPadding
        outline.setRoundRect(bounds, inset.toFloat())
    }
}
