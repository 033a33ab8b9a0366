// Stand-in for Play core SplitCompat: the app is installed whole, so there are no downloaded splits to load.
package com.google.android.play.core.splitcompat

import android.content.Context

object SplitCompat {
    @JvmStatic
    fun install(context: Context): Boolean = true
}
