/*
 * Writes a key/value pair into a content provider whose URI is built from fixed strings, the app's
 * package name and a key-dependent path segment chosen by resolveKey. insertRecord logs before and
 * after the insert and turns any Exception into a debug log, so callers never see a failure. All
 * text pieces are loaded into lateinit fields when the object first initializes.
 */
package provider

import app.text.StringDecoder
import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.netflix.mediaclient.Log

object ContentLogger {
    private lateinit var logSeparator: String
    private lateinit var valueColumn: String
    private lateinit var logMiddle: String
    private lateinit var defaultKey: String
    private lateinit var uriPathSeparator: String
    private lateinit var logTag: String
    private lateinit var errorPrefix: String
    private lateinit var fallbackKey: String
    private lateinit var uriPrefix: String
    private lateinit var logPrefix: String
    private lateinit var keyColumn: String

    @JvmField
    var counter = 5243

    init {
        initStrings()
    }

    @JvmStatic
    fun resolveKey(key: String?): String {
        val result: String

        // defaultKey is returned for any PRIMARY key and for any key outside the SECONDARY set;
        // only a SECONDARY key that is not also a PRIMARY key gets fallbackKey.
        if (key == KeyContainer.PRIMARY_FIRST.key || key == KeyContainer.PRIMARY_SECOND.key || key == KeyContainer.PRIMARY_THIRD.key
            || key != KeyContainer.SECONDARY_FIRST.key && key != KeyContainer.SECONDARY_SECOND.key && key != KeyContainer.SECONDARY_THIRD.key
        ) {
            result = defaultKey
        } else {
            result = fallbackKey
            // counter starts above the bound, so this loop is never entered
            if (counter <= 5242) {
                while (true) {
                    val current = counter
                    val next = current + 26
                    if (next != 42) {
                        if (next != 138) {
                            continue
                        }
                    } else {
                        counter = current * 45 % 114 + current
                    }
                    counter = counter % 79 * 65 shr 78
                }
            }
        }

        return result
    }

    @JvmStatic
    fun insertRecord(
        context: Context,
        key: String,
        value: String?,
    ) {
        val logPrefix = logPrefix

        try {
            // The URI text is uriPrefix + packageName + uriPathSeparator + resolveKey(key), so it
            // includes the running package name.
            val stringBuilder = StringBuilder(uriPrefix).append(context.packageName)
            val uri = Uri.parse(
                stringBuilder.append(uriPathSeparator).append(resolveKey(key)).toString()
            )

            Log.d(logTag, logPrefix + key + logMiddle + value + logSeparator + uri)

            // The raw key is stored in keyColumn, not the path segment from resolveKey, and a null
            // value is stored as a null column value.
            ContentValues().apply {
                put(keyColumn, key)
                put(valueColumn, value)
            }.also { extras ->
                context.contentResolver.insert(uri, extras)
            }

            Log.d(logTag, logPrefix + key + logMiddle + value + logSeparator + uri)
        } catch (e: Exception) {
            // Parse, resolver and provider errors all land here and are only logged at debug
            // level.
            val message = "$logPrefix$key$logMiddle$value$errorPrefix$e"

            Log.d(logTag, message)
        }
    }

    private fun initStrings() {
        logSeparator = StringDecoder.decode("")
        valueColumn = StringDecoder.decode("")
        logMiddle = StringDecoder.decode("")
        defaultKey = StringDecoder.decode("")
        uriPathSeparator = StringDecoder.decode("")
        logTag = StringDecoder.decode("")
        errorPrefix = StringDecoder.decode("")
        fallbackKey = StringDecoder.decode("")
        uriPrefix = StringDecoder.decode("")
        logPrefix = StringDecoder.decode("")
        keyColumn = StringDecoder.decode("")
    }
}
