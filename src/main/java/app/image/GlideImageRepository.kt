/*
 * Loads URLs through Glide as Compose ImageBitmaps, suspending until the request listener resumes,
 * with the loader's Activity as Glide's lifecycle scope. The companion keeps one lazily built key
 * table that every decryptString caller shares.
 */
package app.image

import androidx.compose.ui.graphics.ImageBitmap
import com.bumptech.glide.Glide
import com.netflix.imageloader.ImageRepository
import kotlin.coroutines.suspendCoroutine

class GlideImageRepository(
    private val loader: ActivityImageLoader,
) : ImageRepository {

    override suspend fun loadImage(url: String): ImageBitmap {
        return suspendCoroutine { continuation ->
            try {
                Glide.with(loader.activity)
                    .asBitmap()
                    .load(url)
                    .listener(ContinuationRequestListener(continuation))
                    .submit()
            } catch (e: Throwable) {
                // If building or submitting the request throws, this resumes with that failure so
                // the caller is not left suspended; otherwise the listener resumes.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    companion object {
        lateinit var requestMessage: String

        var cipherKey: CharArray? = null

        // Decodes an obfuscated string by xoring it with a generated key stream.
        fun decryptString(encoded: String): String {
            if (cipherKey == null) {
                // Built on the first call and reused afterwards, with 32767 entries, one per input
                // position.
                cipherKey = CharArray(Short.MAX_VALUE.toInt())
                var previous = 3

                for (index in cipherKey!!.indices) {
                    // Each entry comes from the previous one and its index and stays in 0..62. For
                    // example, index 0 gives (3 + (3 xor 0) + 11) % 63 = 17, and index 1 gives (17
                    // + 16 + 11) % 63 = 44.
                    previous = (previous + (previous xor index) + 11) % 63
                    cipherKey!![index] = previous.toChar()
                }
            }

            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()

            for (index in encoded.indices) {
                // result starts zeroed, so the addition just stores the input char code xored with
                // the key entry at the same position.
                result[index] = result[index] + (chars[index].code xor cipherKey!![index].code)
            }

            return String(result)
        }


        fun initStrings(boolean: Boolean) {
            // A true argument first reruns with false, so requestMessage is assigned twice. The
            // companion init passes false.
            if (boolean) { initStrings(false) }
            requestMessage = decryptString("")
        }

        init {
            initStrings(boolean = false)
        }
    }
}
