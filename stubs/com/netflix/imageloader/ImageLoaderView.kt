// Stand-in for the maker's image-loader view: shows images the device holds (files, content and resource
// URIs, resource ids, bitmaps) and the placeholder for everything else; it fetches nothing over the network.
package com.netflix.imageloader

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import java.io.IOException

@Composable
fun ImageLoaderView(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    errorPlaceholder: (@Composable BoxScope.(Throwable) -> Unit)? = null,
) {
    LocalImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        placeholder = placeholder?.let { painter -> { PainterContent(painter, contentDescription, contentScale) } },
        error = errorPlaceholder,
    )
}

/** [repository] is named by callers; the stand-in reads no remote repository. */
@Composable
fun ImageLoaderView(
    model: Any?,
    repository: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: (@Composable BoxScope.() -> Unit)? = null,
    error: (@Composable BoxScope.(Throwable) -> Unit)? = null,
) {
    LocalImage(model, contentDescription, modifier, contentScale, placeholder, error)
}

object ImageLoaderView {
    @Composable
    fun Image(
        url: String?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: (@Composable BoxScope.() -> Unit)? = null,
        contentScale: ContentScale = ContentScale.Fit,
    ) {
        LocalImage(url, contentDescription, modifier, contentScale, placeholder, null)
    }

    /** Decodes [model] from what the device holds; remote URLs are not fetched. */
    fun load(context: Context, model: Any?): ImageBitmap {
        val bitmap: Bitmap? = when (model) {
            null -> throw IllegalArgumentException("No image to load")
            is ImageBitmap -> return model
            is Bitmap -> model
            is Int -> BitmapFactory.decodeResource(context.resources, model)
            is Uri -> decodeUri(context, model)
            is String -> decodeUri(context, Uri.parse(model))
            else -> throw IllegalArgumentException("Unsupported image model: ${model.javaClass.name}")
        }
        return (bitmap ?: throw IOException("Cannot decode image: $model")).asImageBitmap()
    }

    private fun decodeUri(context: Context, uri: Uri): Bitmap? = when (uri.scheme) {
        null, ContentResolver.SCHEME_FILE -> BitmapFactory.decodeFile(uri.path)
        ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE ->
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        else -> throw UnsupportedOperationException("Remote images are not loaded: $uri")
    }
}

@Composable
private fun BoxScope.PainterContent(painter: Painter, contentDescription: String?, contentScale: ContentScale) {
    Image(painter = painter, contentDescription = contentDescription, modifier = Modifier.matchParentSize(), contentScale = contentScale)
}

@Composable
private fun LocalImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    placeholder: (@Composable BoxScope.() -> Unit)?,
    error: (@Composable BoxScope.(Throwable) -> Unit)?,
) {
    val context = LocalContext.current
    val result by produceState<Result<ImageBitmap>?>(initialValue = null, context, model) {
        value = runCatching { ImageLoaderView.load(context, model) }
    }
    Box(modifier) {
        val loaded = result
        val image = loaded?.getOrNull()
        val failure = loaded?.exceptionOrNull()
        when {
            image != null -> Image(
                bitmap = image,
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = contentScale,
            )
            failure != null && error != null -> error(failure)
            placeholder != null -> placeholder()
        }
    }
}
