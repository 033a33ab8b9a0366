/*
 * Accessibility delegate that changes what is announced for its host view, giving the click action
 * a custom label and setting a hint text, each only when its value is non-null.
 */
package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

class ModifyAccessibilityPhrasesDelegate(private val actionLabel: String?, private val hintText: String?) :
    AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (actionLabel != null) {
            // Adding ACTION_CLICK again with a label keeps the same click action but changes the
            // phrase spoken for it.
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel))
        }
        if (hintText != null) {
            info.hintText = hintText
        }
    }
}
