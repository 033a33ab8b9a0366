/*
 * Reads start and end margins from any LayoutParams, returning 0 when they are not
 * MarginLayoutParams, so callers need no type check.
 */
package ui.widgets

import android.view.ViewGroup

object LayoutParamsUtils {
    fun getMarginStartOf(layoutParams: ViewGroup.LayoutParams) : Int {
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        return marginLayoutParams?.marginStart ?: 0
    }
    fun getMarginEndOf(layoutParams: ViewGroup.LayoutParams) : Int {
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        return marginLayoutParams?.marginEnd ?: 0
    }
}
