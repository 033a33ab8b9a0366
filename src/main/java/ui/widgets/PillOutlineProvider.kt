/*
 * Outlines a view's padded area as a pill, meaning a rounded rectangle whose radius is half its
 * height. The companion also holds the string helper that KeyboardUtils uses for its service name.
 */
package ui.widgets

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class PillOutlineProvider : ViewOutlineProvider() {
    private val bounds: Rect = Rect()
    companion object{
        var keyTable : CharArray? = null
        // Decodes an obfuscated string by xoring it with a lazily generated key table.
        fun decryptString(str: String): String {
            // The key table is built once on first use and shared by later calls; the modulo keeps
            // each entry in 0..62.
            if(keyTable == null){
                var seed = 3;
                keyTable = CharArray(32767)
                for (index in 0 until 32767) {
                    seed = (seed + (seed xor index) + 106)%63; keyTable!![index] = seed.toChar()
                }
            }
            val result = CharArray(str.length)
            val key = str.toCharArray()
            for (i in str.indices) {
                // Plus binds tighter than infix xor, and result[i] is still 0 here, so each char
                // is the input char xor its table entry.
                result[i] = (key[i].code xor keyTable!![i].code + result[i].code).toChar()
            }
            return String(result)
        }
    }
    override fun getOutline(view: View, outline: Outline) {
        bounds.top = view.paddingTop
        bounds.left = view.paddingLeft
        bounds.right = (view.measuredWidth - view.paddingRight)
        bounds.bottom = (view.measuredHeight - view.paddingBottom)
        // Twice the height over four is half the height, so a 40px-tall area gets radius 20 and
        // fully round ends.
        val radius: Float = (bounds.height() + bounds.height()) / 4.0f
        outline.setRoundRect(bounds, radius)
    }
}
