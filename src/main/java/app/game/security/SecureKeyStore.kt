/*
 * Keeps one secret string per lookup key in the shared SecretStore, creating and saving a random
 * hex value the first time none is found. getOrCreateKey reads through loadKey and writes through
 * saveKey, and both of those log any store failure and then rethrow it to the caller.
 */
package app.game.security

import android.content.Context
import app.storage.SecretStore
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.BytesCodec
import com.netflix.mediaclient.util.ContextStore
import com.netflix.mediaclient.util.StringUtils
import java.security.SecureRandom

class SecureKeyStore(
    val context: Context,
    val key: String
) {
    private val createStore = ContextStore(context)

    /**
     * Returns the stored value as a CharArray; a blank stored value is treated like a missing one
     * and is overwritten with a fresh value.
     */
    fun getOrCreateKey(): CharArray {
        // Load a previously stored key
        var key = loadKey()
        if (key == null || StringUtils.isBlank(key)) {
            // No stored key yet, create a random one and store it
            val array = ByteArray(32)
            // Thirty-two bytes from the platform's strong generator, hex-encoded before saving.
            SecureRandom.getInstanceStrong().nextBytes(array)
            val newKey: String = BytesCodec.bytesToHex(array)
            saveKey(newKey)
            key = newKey
        }

        return key.toCharArray()
    }

    fun loadKey(): String? {
        return try {
            SecretStore.instance.get(key)
        } catch (e: Throwable) {
            Log.error(decodeString(""), e, decodeString(""))
            throw e
        }
    }

    private fun saveKey(value: String) {
        try {
            SecretStore.instance.put(key, value)
        } catch (e: Throwable) {
            Log.error(decodeString(""), e, decodeString(""))
            throw e
        }
    }

    companion object {
        private var xorTable: CharArray? = null

        @JvmStatic
        fun decodeString(input: String): String {
            if (xorTable == null) {
                val table = CharArray(0x7FFF)
                var value = 0x03
                for(i in table.indices) {
                    value = (value + (value xor i) + 0x3C) % 0x3F
                    table[i] = value.toChar()
                }
                xorTable = table
            }

            val result = CharArray(input.length)
            val array = input.toCharArray()

            for(i in input.indices) {
                result[i] = (array[i].code xor xorTable!![i].code).toChar()
            }

            return String(result)
        }
    }
}
