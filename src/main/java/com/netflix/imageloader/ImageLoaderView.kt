package com.netflix.imageloader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.image.BlankBoxContent
import app.image.ErrorBoxContent
import app.image.LocalImageRepository
import app.image.UnsupportedImageRepository

// The first commit's contents for an image still loading and for one that failed.
private val blankContent: @Composable BoxScope.() -> Unit = { BlankBoxContent.renderBlank(this) }
private val errorContent: @Composable BoxScope.(Throwable) -> Unit = { ErrorBoxContent.renderError(this, it) }

/**
 * Shows the image at [model], loaded through the screen's image repository ([LocalImageRepository]); [placeholder]
 * while it loads, [error] when it cannot be had. [repository] describes the image (its callers pass that text here).
 */
@Composable
fun ImageLoaderView(
    model: String?,
    repository: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: @Composable BoxScope.() -> Unit = blankContent,
    error: @Composable BoxScope.(Throwable) -> Unit = errorContent,
) {
    val localRepository = LocalImageRepository.current
    val imageRepository = remember(localRepository) { localRepository ?: UnsupportedImageRepository() }
    val result by produceState<Result<ImageBitmap>?>(null, model, imageRepository) {
        with(ImageStateProducer(model, imageRepository)) { produce() }
    }
    Box(modifier) {
        val loaded = result
        when {
            loaded == null -> placeholder()
            loaded.isSuccess -> Image(loaded.getOrThrow(), repository, Modifier.matchParentSize(), contentScale = contentScale)
            else -> error(loaded.exceptionOrNull()!!)
        }
    }
}

@Composable
fun ImageLoaderView(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    errorPlaceholder: (@Composable BoxScope.(Throwable) -> Unit)? = null,
) {
    ImageLoaderView(
        url,
        contentDescription,
        modifier,
        contentScale,
        placeholder = placeholder?.let { { Image(it, contentDescription, Modifier.matchParentSize(), contentScale = contentScale) } }
            ?: blankContent,
        error = errorPlaceholder ?: errorContent,
    )
}

object ImageLoaderView {
    @Composable
    fun Image(
        url: String?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: @Composable BoxScope.() -> Unit = blankContent,
        contentScale: ContentScale = ContentScale.Fit,
    ) {
        ImageLoaderView(url, contentDescription, modifier, contentScale, placeholder)
    }
}
