/*
 * Adds two sizing helpers, declared as DialogFragment extensions inside this class so they can be
 * called from it and its subclasses. Both resize the dialog's window, and they do nothing while
 * the dialog or its window is still null.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

open class NetflixDialogFragment : AppCompatDialogFragment() {

    /**
     * Make the dialog span the full screen width
     */
    fun DialogFragment.setFullScreen() {
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Set the dialog's width to [percentage] of the screen
     */
    fun DialogFragment.setWidthPercent(percentage: Int) {
        // The width comes from the whole screen's display metrics, not the window's. On a
        // 1080-pixel-wide screen, 80 gives 0.8 × 1080 = 864 pixels, while the height stays
        // wrap-content.
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.apply {
            setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
