/*
 * Renders an ImageLoaderView whose model and repository are both decryptString results, with no
 * error content passed.
 */
package app.image

import androidx.compose.runtime.Composable
import com.netflix.imageloader.ImageLoaderView

object PlaceholderContent {
    @Composable
    fun renderPlaceholder() {
        ImageLoaderView(
            model = GlideImageRepository.decryptString(""),
            repository = GlideImageRepository.decryptString("")
        )
    }
}
