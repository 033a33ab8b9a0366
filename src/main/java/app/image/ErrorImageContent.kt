/*
 * Renders an ImageLoaderView with no model, a decoded repository string and the error composable
 * from ImageComposableLambdas.
 */
package app.image

import androidx.compose.runtime.Composable
import com.netflix.imageloader.ImageLoaderView

object ErrorImageContent {
    @Composable
    fun renderErrorImage() {
        ImageLoaderView(
            model = null,
            repository = GlideImageRepository.decryptString(""),
            error = ImageComposableLambdas.errorContent()
        )
    }
}
