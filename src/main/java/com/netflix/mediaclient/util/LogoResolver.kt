package com.netflix.mediaclient.util

import android.content.Context
import androidx.annotation.DrawableRes

/** The image of the menu's close button. */
object LogoResolver {
    @JvmStatic
    @DrawableRes
    fun logoResId(context: Context): Int = android.R.drawable.ic_menu_close_clear_cancel
}
