/*
 * Builds a tracking payload from an optional JSON string. The constructor parses the input and
 * copies one source value into three key slots. If a nested field holds parseable JSON, that inner
 * object becomes the read source. The three keys are then copied from it, overwriting the earlier
 * copies where present. The companion decodes every key name and log text into lateinit fields
 * when the class loads, which must happen before the init block reads them. Every parse or copy
 * failure is logged and swallowed, so construction never throws.
 */
package app.tracking

import netflix.tracking.codec.XorStringCodec
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

class JsonTrackingInfo(json: String?) : TrackingInfo {
    @JvmField
    val json = JSONObject()

    /**
     * optString stores the value's string form, so a number becomes text: src {"k":5} puts "5"
     * under "k" in dest. An absent key leaves dest untouched.
     */
    fun copyField(src: JSONObject, key: String, dest: JSONObject) {
        try {
            if (src.has(key)) {
                dest.putOpt(key, src.optString(key))
            }
        } catch (e: Exception) {
            Log.d(logTag, "$fieldErrorPrefix$key")
        }
    }

    override fun toJSONObject(): JSONObject = json

    companion object {
        /**
         * Runs on class load, so the lateinit keys are set before any constructor uses them.
         */
        init { initStrings() }

        @Suppress("SENSELESS_COMPARISON")
        @JvmStatic
        fun initStrings(reInit: Boolean = false) {
            if(reInit) initStrings()

            checkMessage = XorStringCodec.decode("")
            keyPrimary = XorStringCodec.decode("")
            nestedKey = XorStringCodec.decode("")
            keyAlternate = XorStringCodec.decode("")
            logMessage = XorStringCodec.decode("")
            keySecondary = XorStringCodec.decode("")
            logTag = XorStringCodec.decode("")
            fieldErrorPrefix = XorStringCodec.decode("")
            sourceKey = XorStringCodec.decode("")
            parseErrorMessage = XorStringCodec.decode("")
        }

        private lateinit var checkMessage: String
        private lateinit var keyPrimary: String
        private lateinit var nestedKey: String
        private lateinit var keyAlternate: String
        private lateinit var logMessage: String
        private lateinit var keySecondary: String
        private lateinit var logTag: String
        private lateinit var fieldErrorPrefix: String
        private lateinit var sourceKey: String
        private lateinit var parseErrorMessage: String
    }
    init {
        if (json != null) {
            try {
                var tmpJson = JSONObject(json)
                // The same source value fills all three slots, giving each a fallback before the
                // nested copy.
                if (tmpJson.has(sourceKey)) {
                    val value = tmpJson.optString(sourceKey)
                    this.json.putOpt(keyPrimary, value)
                    this.json.putOpt(keySecondary, value)
                    this.json.putOpt(keyAlternate, value)
                }
                // The nested value replaces the source object when it holds valid JSON.
                var failed = false
                // If this parse fails, tmpJson keeps pointing at the outer object, so the three
                // keys are then copied from the outer JSON.
                if (tmpJson.has(nestedKey)) {
                    try {
                        tmpJson = JSONObject(tmpJson.optString(nestedKey))
                    } catch (e: Exception) {
                        failed = true
                    }
                }
                if (failed) {
                    Log.d(logTag, logMessage)
                }
                // Runs after the source copy, so any key present in tmpJson overwrites the value
                // placed there above.
                this.copyField(tmpJson, keyPrimary, this.json)
                this.copyField(tmpJson, keySecondary, this.json)
                this.copyField(tmpJson, keyAlternate, this.json)
            } catch (e: Exception) {
                // Reached when the outer string is not a JSON object, in which case json stays
                // empty.
                Log.d(logTag, parseErrorMessage)
            }
        }
    }

    public override fun toString(): String = this.json.toString()
}
