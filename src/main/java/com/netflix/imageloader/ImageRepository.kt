/*
 * Defines a suspending contract for loading an image from a URL into a Compose bitmap, with a
 * companion that builds a GlideImageRepository around an activity's loader.
 */
package com.netflix.imageloader

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import app.image.ActivityImageLoader
import app.image.ActivityImageLoaderApi
import app.image.GlideImageRepository

interface ImageRepository {
    suspend fun loadImage(url: String): ImageBitmap

    companion object Companion {
        fun fromActivity(activity: Activity): ImageRepository {
            // The `as` cast throws ClassCastException if getLoader returns anything other than an
            // ActivityImageLoader.
            return GlideImageRepository(ActivityImageLoaderApi.getLoader(activity) as ActivityImageLoader)
        }
    }
}
