/*
 * An ImageRepository whose loadImage fails for every URL with NotImplementedError, carrying a
 * message its companion decodes during class initialization.
 */
package app.image

import androidx.compose.ui.graphics.ImageBitmap
import com.netflix.imageloader.ImageRepository

class UnsupportedImageRepository : ImageRepository {

    override suspend fun loadImage(url: String): ImageBitmap {
        // A caller awaiting this always receives the error, whatever the URL.
        throw NotImplementedError(unsupportedMessage)
    }

    private companion object {
        lateinit var unsupportedMessage: String

        fun initUnsupportedMessage(initialized: Boolean) {
            // A true argument first reruns with false, so the message is assigned twice.
            if (initialized) { initUnsupportedMessage(initialized = false) }
            unsupportedMessage = GlideImageRepository.decryptString(encoded = "")
        }

        init {
            initUnsupportedMessage(false)
        }
    }
}
