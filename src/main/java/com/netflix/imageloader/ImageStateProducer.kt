/*
 * Turns an optional image URL into Compose produced state. The value goes to null first, then
 * becomes a success holding the bitmap or a failure holding whatever was thrown. The companion
 * sets the missing-URL message through decodeString, which XORs each character with a key table
 * built on first use.
 */
package com.netflix.imageloader

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap

class ImageStateProducer(private val imageUrl: String?, private val repository: ImageRepository) {
    suspend fun ProduceStateScope<Result<ImageBitmap>?>.produce() {
        value = null

        value = try {
            val url = imageUrl ?: throw IllegalArgumentException(illegalArgumentMessage)
            val imageBitmap = repository.loadImage(url)
            Result.success(imageBitmap)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    companion object {
        var keyTable: CharArray? = null
        var illegalArgumentMessage: String = ""

        /**
         * Sets the message when the companion is first initialized, before produce can throw it.
         */
        init {
            initStrings(false)
        }

        fun initStrings(useDecoding: Boolean) {
            if (useDecoding) {
                initStrings(false)
            }
            illegalArgumentMessage = decodeString("")
        }

        // XORs each character with a lazily built key table.
        fun decodeString(encoded: String): String {
            var table = keyTable
            if (table == null) {
                table = CharArray(32767)
                keyTable = table
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 14) % 63
                    table[index] = value.toChar()
                }
            }
            val decoded = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (index in encoded.indices) {
                decoded[index] = (source[index].code xor table[index].code).toChar()
            }
            return String(decoded)
        }
    }
}
