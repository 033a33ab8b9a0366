// Stand-in for the maker's widget library: shows composable content in a ComposeView laid over the activity's content.
package com.netflix.android.widgetry.utils.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class ComposeViewOverlayManager(private val activity: Activity) {
    private var overlay: ComposeView? = null

    val isShowing: Boolean
        get() = overlay != null

    /** Shows [content] over the activity's content, replacing any overlay already shown. */
    fun show(content: @Composable () -> Unit) {
        dismiss()
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = ComposeView(activity).apply { setContent(content) }
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = view
    }

    /** Removes the overlay, if one is shown. */
    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
