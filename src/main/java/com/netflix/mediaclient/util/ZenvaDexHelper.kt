package com.netflix.mediaclient.util

import android.net.Uri
import android.webkit.WebSettings
import com.netflix.mediaclient.util.l10n.UserLocale

object ZenvaDexHelper {
    /** Settings the library's web pages need: scripts and their local storage. */
    @JvmStatic
    fun applySettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * [url] with the query parameters the library's web pages read: auto-login token, ESN, in-app flag, locale and
     * app version. A bit set in [defaultsMask] (bit 1 for the token ... bit 5 for the version) leaves that one out.
     */
    @JvmStatic
    fun buildUrl(
        url: String,
        autoLoginToken: String?,
        esn: String?,
        inApp: Boolean,
        locale: String?,
        versionInfo: String?,
        defaultsMask: Int
    ): String {
        val builder = Uri.parse(url).buildUpon()
        if (defaultsMask and 2 == 0 && autoLoginToken != null) {
            builder.appendQueryParameter(UserLocale.decodeString(""), autoLoginToken)
        }
        if (defaultsMask and 4 == 0 && esn != null) {
            builder.appendQueryParameter(UserLocale.decodeString(""), esn)
        }
        if (defaultsMask and 8 == 0 && inApp) {
            builder.appendQueryParameter(UserLocale.decodeString(""), inApp.toString())
        }
        if (defaultsMask and 16 == 0 && locale != null) {
            builder.appendQueryParameter(UserLocale.decodeString(""), locale)
        }
        if (defaultsMask and 32 == 0 && versionInfo != null) {
            builder.appendQueryParameter(UserLocale.decodeString(""), versionInfo)
        }
        return builder.build().toString()
    }
}
