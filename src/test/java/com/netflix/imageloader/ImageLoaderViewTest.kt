package com.netflix.imageloader

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.ImageBitmap
import app.image.ImageRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageLoaderViewTest {

    // GdpFragment and DiscoveryMenuFragment hand their screens an image repository; the image view loads through it.
    @Test
    fun imagesLoadThroughTheRepositoryTheScreenProvides() {
        val asked = mutableListOf<String>()
        val repository = object : ImageRepository {
            override suspend fun loadImage(url: String): ImageBitmap {
                asked += url
                return ImageBitmap(1, 1)
            }
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ImageRepositoryProvider(repository) { ImageLoaderView(url = "https://images.example/game.png") }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("https://images.example/game.png"), asked)
    }
}
