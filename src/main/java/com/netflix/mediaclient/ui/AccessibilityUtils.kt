package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object AccessibilityUtils {
    /** Roles a view can be announced as. */
    enum class RoleDescription(val className: String) {
        BUTTON(android.widget.Button::class.java.name)
    }

    /** Replaces the phrases accessibility services read for [view]: its hint and its click action label. */
    @JvmStatic
    fun modifyAccessibilityPhrases(view: View, hintText: String?, actionLabel: String?) {
        ViewCompat.setAccessibilityDelegate(view, ModifyAccessibilityPhrasesDelegate(actionLabel, hintText))
    }

    /** Makes accessibility services announce [view] in the given [role]. */
    @JvmStatic
    fun setAccessibilityRoleDescription(view: View, role: RoleDescription) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = role.className
            }
        })
    }
}
