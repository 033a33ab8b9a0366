/*
 * Holds an Android Context for the SessionContextSource interface; its companion fills a private
 * string field once, when the class is first initialized, through initStrings(false).
 */
package app.controller

import app.agent.StringCipher
import android.content.Context

class AppContextHolder2(val context: Context) : SessionContextSource {
    companion object {
        private lateinit var contextParamName: String

        init {
            initStrings(false)
        }

        private fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            AppContextHolder2.contextParamName = StringCipher.decodeString("")
        }

    }
}
