/*
 * Keeps a JSON object of string values in memory and persists it as one encrypted preference
 * entry. run must come first: it builds the AesGcmCipher from config, reads the preference,
 * Base64-decodes and decrypts it, and parses the text into data, falling back to an empty object.
 * put stores each value Base64-encoded inside data and calls save, which serializes the whole
 * object, encrypts it and writes it back under the same key. getDecodedValue, put and save are
 * synchronized on the instance, and run takes the same lock while it reads and decrypts.
 */
package app.cipher

import android.content.Context
import app.device.SessionConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.Base64Used
import com.netflix.mediaclient.util.BytesCodec
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.StringUtils
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import org.json.JSONObject

/**
 * Persistent JSON object, stored encrypted
 * through PrefsUtils.
 */
class SecureJsonStore @Throws(JSONException::class) constructor(
    ctx: Context,
    sess: SessionConfig
) : AbstractTask(ctx, sess) {

    /**
     * Holds every stored value as a Base64 string; it is lateinit, so a read or put before run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: JSONObject
    /**
     * Built in run and reused by every save, so save cannot work before run has set it.
     */
    lateinit var cipher: AesGcmCipher

    /**
     * Returns the [Base64]-decoded value stored
     * under [key], or null if it can't be read.
     */
    @Synchronized fun getDecodedValue(key: String?): String? = key?.let {
        (data.opt(it) as String?)?.runCatching {
            // A missing key gives null before any decoding; bad Base64 or an unknown charset is
            // caught by runCatching and also yields null. put encodes values from UTF-8 bytes, so
            // the round trip depends on charsetName decoding them the same way.
            Base64Used.decode(this).toString(charset(charsetName))
        }?.getOrNull()
    }

    /**
     * Creates the cipher and loads [data]
     * from the encrypted preference.
     */
    @Throws(JSONException::class)
    override fun run() {
        // init cipher
        cipher = AesGcmCipher(config)

        // Declared outside the lock so the decrypted text outlives it; JSON parsing then happens
        // after the lock is released.
        var str: String? = null

        // excludes concurrent [put] and [save] calls while loading
        synchronized(this) {
            val stored = PrefsUtils.getString2(
                context, storageKey, null
            )

            Log.debug(logTag, "$readLogPrefix$stored")

            // A missing or empty preference skips decryption, leaving str null so data starts as
            // an empty object.
            if (!StringUtils.isEmpty(stored)) {
                try {
                    // The order matters: the stored text is Base64, the decoded bytes are cipher
                    // output, and only the decrypted bytes are text in decryptCharsetName.
                    str = Base64Used.decode(stored).let(cipher::decrypt).run {
                        toString(charset(decryptCharsetName))
                    }
                } catch (e: Throwable) {
                    // Any failure while decoding or decrypting is logged and the entry is deleted,
                    // so later loads start empty instead of failing again; str stays null.
                    Log.error(logTag, loadErrorMessage, e)
                    PrefsUtils.removePref(context, storageKey)
                }
                Log.debug(logTag, decryptedLogPrefix)
            }
        }

        // parse json data
        data = if (!StringUtils.isEmpty(str)) {
            Log.debug(logTag, loadedLogPrefix)
            // If the decrypted text is not valid JSON, the JSONException leaves run and the
            // preference is not removed.
            JSONObject(str)
        } else {
            Log.debug(logTag, "$emptyLogMessage")
            JSONObject()
        }
    }

    /**
     * Stores [value] [Base64]-encoded under [key]
     * and saves when it differs from the stored one.
     */
    @Synchronized fun put(
        key: String?, value: String?
    ) {
        // failures are ignored
        value?.takeIf { key != null }?.runCatching {
            val base64 = BytesCodec.encodeBase64(toByteArray())
            // Compares the encoded forms, so putting the same value twice logs the key and skips
            // the encrypt-and-write on the second call.
            if (StringUtils.equalsNullSafe(base64, data.opt(key) as String?)) {
                Log.debugf(logTag, duplicateLogMessage, key)
            } else {
                // data changes before save; if save throws, runCatching discards the error and the
                // new value lives only in memory until a later save succeeds.
                data.put(key, base64)
                save()
            }
        }
    }

    @Synchronized
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun save() {
        // The whole object is encrypted on each call, so the cost grows with the number of stored
        // keys.
        val plain = data.toString()
        val bytes = plain.toByteArray()

        Log.debug(logTag, plainPrefix)

        val b64 = BytesCodec.encodeBase64(cipher.encrypt(bytes))
        Log.debug(logTag, "$encryptedPrefix$b64")
        // Overwrites the single entry that run reads back, so the last successful save wins.
        PrefsUtils.putString(context, storageKey, b64)
    }

    companion object {
        internal lateinit var decryptCharsetName: String
        internal lateinit var charsetName: String
        internal lateinit var storageKey: String
        internal lateinit var logTag: String
        internal lateinit var readLogPrefix: String
        internal lateinit var loadErrorMessage: String
        internal lateinit var decryptedLogPrefix: String
        internal lateinit var loadedLogPrefix: String
        internal lateinit var emptyLogMessage: String
        internal lateinit var duplicateLogMessage: String
        internal lateinit var plainPrefix: String
        internal lateinit var encryptedPrefix: String
        internal lateinit var exceptionMessage: String

        init {
            // keys of the string decoder
            AesGcmCipher.mixState = 9046
            AesGcmCipher.keyIndex = 9984
            // AesGcmCipher's two statics are assigned first, so each decodeText call in
            // initStrings runs after them.
            initStrings(false)
        }

        /**
         * With reload true it recurses once with false, then assigns all thirteen fields again,
         * ending with the same values as a plain false call.
         */
        @JvmStatic fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            loadedLogPrefix = AesGcmCipher.decodeText("")
            duplicateLogMessage = AesGcmCipher.decodeText("")
            exceptionMessage = AesGcmCipher.decodeText("")
            decryptedLogPrefix = AesGcmCipher.decodeText("")
            charsetName = AesGcmCipher.decodeText("")
            emptyLogMessage = AesGcmCipher.decodeText("")
            plainPrefix = AesGcmCipher.decodeText("")
            decryptCharsetName = AesGcmCipher.decodeText("")
            logTag = AesGcmCipher.decodeText("")
            encryptedPrefix = AesGcmCipher.decodeText("")
            loadErrorMessage = AesGcmCipher.decodeText("")
            readLogPrefix = AesGcmCipher.decodeText("")
            storageKey = AesGcmCipher.decodeText("")
        }
    }

}
