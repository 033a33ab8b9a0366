/*
 * Hosts an account-settings web page and gives the page a JavaScript bridge whose exit call closes
 * the screen. Callers go through startActivity: createIntent checks the URL and stores it as an
 * extra, the session key is added to the intent, and then the intent is launched. The file-level
 * decodeString supplies the bridge name, the log tag and the message strings.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.StringUtils

import logging.LogTagBase

// Key table for decodeString, built on first use.
private var decodeTable: CharArray? = null

// Decodes a string by XOR-ing each char with a generated key table.
internal fun decodeString(s: String): String {
    if (decodeTable == null) {
        val table = CharArray(32767)
        var value = 3
        for (index in 0 until 32767) {
            // Each step folds the previous value and the index into the range 0 to 62, so every
            // key char is below 63 and XOR changes only the low six bits of an input char.
            value = (value + (value xor index) + 65) % 63
            table[index] = value.toChar()
        }
        decodeTable = table
    }
    val table = decodeTable!!
    val result = CharArray(s.length)
    val chars = s.toCharArray()
    // Input strings must be at most 32767 chars, the table's length; a longer string throws
    // ArrayIndexOutOfBoundsException.
    for (index in s.indices) {
        result[index] = (chars[index].code xor table[index].code).toChar()
    }
    return String(result)
}

open class AccountWebViewActivity : ExternalLinkActivity() {

    override val uiScreen: AppView
        get() = AppView.accountSettings

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.externalWebView.addJavascriptInterface(ResponseToastJSBridge(), decodeString(""))
    }

    /**
     * Exposed to the web page so it can close this screen.
     */
    inner class ResponseToastJSBridge {
        @JavascriptInterface
        fun exit() {
            // The guard stops a repeated exit call from the page from calling finish again once
            // the activity is already finishing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    companion object : LogTagBase(
        decodeString("")
    ) {
        private val emptyUrlMessage: String =
            decodeString("")

        private val invalidUrlPrefix: String =
            decodeString("")

        private val urlExtraKey: String =
            decodeString("")

        private val invalidUrlSuffix: String =
            decodeString("")

        private fun createIntent(
            context: Context,
            url: String
        ): Intent = if (StringUtils.isEmpty(url)) {
            throw IllegalArgumentException(
                emptyUrlMessage
            )
        } else if (!URLUtil.isNetworkUrl(url)) {
            throw IllegalArgumentException(
                buildString {
                    append(invalidUrlPrefix)
                    append(url)
                    append(invalidUrlSuffix)
                }.toString()
            )
        } else {
            Intent(
                context,
                AccountWebViewActivity::class.java
            ).apply {
                putExtra(urlExtraKey, url)
            }
        }

        fun startActivity(
            activity: Activity,
            url: String,
            netflixActivitySessionKey: String
        ) {
            val intent = createIntent(
                context = activity,
                url = url
            )
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }
    }
}
