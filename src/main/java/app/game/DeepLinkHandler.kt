/*
 * Turns an incoming Intent into debug log lines and then into a single deep-link string that is
 * handed to the CL Logger. The deep link starts from the Intent's data URI, and at most one value
 * is appended after querySeparator. That value is the shared-data extra when its type extra
 * matches sharedContentType; otherwise it is the first value of the paramName query parameter.
 * Every tag, message, key, encoding name and separator is a companion lateinit field. The
 * companion init fills these fields through initStrings, so they are set before logDeepLink reads
 * them.
 */
package app.game

import app.game.security.SecureKeyStore
import android.content.Intent
import android.net.Uri
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.context.DeepLinkSharedContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import java.net.URLDecoder

/**
 * Logs an inbound deep-link Intent and reports the deep-link data
 * to the CL Logger.
 */
abstract class DeepLinkHandler {

    companion object {
        lateinit var errorLogTag: String
        lateinit var logTag: String
        lateinit var intentLogMessage: String
        lateinit var decodeFailedPrefix: String
        lateinit var emptyString: String
        lateinit var encoding: String

        lateinit var sharedPayloadMessage: String
        lateinit var unexpectedTypeMessage: String
        lateinit var emptyDataMessage: String
        lateinit var parseErrorMessage: String
        lateinit var sharedDataLogMessage: String

        // Intent extra keys & constants
        lateinit var sharedContentType: String
        lateinit var paramName: String
        lateinit var sharedDataExtraKey: String
        lateinit var intentParamName: String
        lateinit var querySeparator: String

        @JvmStatic
        fun logDeepLink(intent: Intent?) {
            // A null Intent returns before anything is logged or reported.
            if (intent == null) {
                return
            }
            val tag = logTag
            Log.debug(tag, intentLogMessage)
            // URLDecoder.decode throws on a malformed percent escape or an unsupported encoding
            // name. In that case the logged text becomes decodeFailedPrefix followed by the raw
            // data string, so the method carries on.
            val decodedData: String = try {
                if (intent.dataString == null) emptyString else URLDecoder.decode(intent.dataString, encoding)
            } catch (e: Exception) {
                StringBuilder(decodeFailedPrefix).append(intent.dataString).toString()
            }
            // Null categories or extras are logged as emptyString rather than as the text "null".
            val categories = if (intent.categories == null) emptyString else intent.categories.toString()
            val extras = if (intent.extras == null) emptyString else intent.extras.toString()
            // The parts are concatenated directly. trimIndent drops the trailing blank line, so
            // the message ends with the extras text.
            Log.debug(
                tag,
                ("" + intent.action + "" + intent.dataString + "" + decodedData +
                    "" + categories + "" + extras + "\n        ").trimIndent()
            )
            // paramName serves two purposes: it is the extra key for the content type here, and it
            // is the query parameter name read further down.
            val contentType = intent.getStringExtra(paramName)
            val sharedData = intent.getStringExtra(sharedDataExtraKey)
            var queryValues: List<String>? = null
            val sharedDeepLink: SharedDeepLink?
            if (StringUtils.isEmpty(sharedData)) {
                Log.debug(logTag, emptyDataMessage)
                sharedDeepLink = null
            } else if (sharedContentType.equals(contentType, ignoreCase = true)) {
                sharedDeepLink = SharedDeepLink(contentType, sharedData)
                Log.debugFormat(logTag, sharedPayloadMessage, sharedDeepLink)
            } else {
                Log.debugFormat(logTag, unexpectedTypeMessage, contentType)
                sharedDeepLink = null
            }
            val data: Uri? = intent.data
            // With no data URI the builder starts empty, so the result is only the separator plus
            // a value, or nothing at all.
            val builder = if (data != null) StringBuilder(data.toString()) else StringBuilder()
            if (sharedDeepLink != null && !StringUtils.isEmpty(sharedDeepLink.payload)) {
                val value = sharedDeepLink.payload
                if (!StringUtils.isEmpty(value)) {
                    if (data != null) {
                        builder.append(if (!StringUtils.isEmpty(data.query)) "" else "")
                    }
                    builder.append(querySeparator).append(value)
                }
            } else {
                if (data != null) {
                    try {
                        // getQueryParameters throws UnsupportedOperationException for
                        // non-hierarchical URIs such as "mailto:a". The exception is logged, and
                        // queryValues stays null so nothing is appended.
                        queryValues = data.getQueryParameters(paramName)
                    } catch (e: Throwable) {
                        Log.error(errorLogTag, parseErrorMessage, e)
                    }
                }
                // Only the first value is used; for "?p=a&p=b" with paramName "p" the appended
                // value is "a".
                if (queryValues != null && queryValues.size > 0) {
                    val value = queryValues[0]
                    if (!StringUtils.isEmpty(value)) {
                        if (data != null) {
                            builder.append(if (!StringUtils.isEmpty(data.query)) "" else "")
                        }
                        builder.append(querySeparator).append(value)
                    }
                }
            }
            val deepLink = builder.toString()
            // An empty deep link, meaning no data URI and nothing appended, sends no DeepLinkInput
            // to the Logger.
            if (!StringUtils.isEmpty(deepLink)) {
                Log.debugFormat(errorLogTag, sharedDataLogMessage, deepLink)
                Logger.INSTANCE.addContext(DeepLinkInput(false, deepLink, 1.0))
            }
            // This runs after DeepLinkInput and only when the shared extra matched, in which case
            // the deep link was also non-empty and reported.
            if (sharedDeepLink != null) {
                Logger.INSTANCE.addContext(DeepLinkSharedContext(sharedDeepLink.contentType))
            }
        }

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            errorLogTag = SecureKeyStore.decodeString("")
            logTag = SecureKeyStore.decodeString("")
            intentLogMessage = SecureKeyStore.decodeString("")
            decodeFailedPrefix = SecureKeyStore.decodeString("")
            emptyString = SecureKeyStore.decodeString("")
            encoding = SecureKeyStore.decodeString("")
            sharedPayloadMessage = SecureKeyStore.decodeString("")
            unexpectedTypeMessage = SecureKeyStore.decodeString("")
            emptyDataMessage = SecureKeyStore.decodeString("")
            parseErrorMessage = SecureKeyStore.decodeString("")
            sharedDataLogMessage = SecureKeyStore.decodeString("")
            sharedContentType = SecureKeyStore.decodeString("")
            paramName = SecureKeyStore.decodeString("")
            sharedDataExtraKey = SecureKeyStore.decodeString("")
            intentParamName = SecureKeyStore.decodeString("")
            querySeparator = SecureKeyStore.decodeString("")
        }

        /**
         * This runs when the companion is initialized, which fills the lateinit fields. Reading
         * one of them before this point would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }
    }
}
