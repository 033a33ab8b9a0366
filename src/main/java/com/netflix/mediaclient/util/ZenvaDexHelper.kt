package com.netflix.mediaclient.util

import android.webkit.WebSettings

object ZenvaDexHelper {
    /** Settings the library's web pages need: scripts and their local storage. */
    @JvmStatic
    fun applySettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
