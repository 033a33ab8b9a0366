/*
 * Exposes an ImageRepository to Compose through a composition local, and ImageRepositoryProvider
 * scopes a given repository over its content.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.imageloader.ImageRepository

/**
 * Outside any provider, readers get defaultRepository(), which is null, so they must handle a
 * missing repository.
 */
val LocalImageRepository = staticCompositionLocalOf<ImageRepository?> { defaultRepository() }

@Composable
fun ImageRepositoryProvider(
    repository: ImageRepository,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(LocalImageRepository provides repository, content = content)

fun defaultRepository(): ImageRepository? = null
