package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation

/** The game's screenshots and videos in a row, shaped for the [orientation] the game plays in. */
@Composable
fun MediaCarousel(orientation: GameOrientation, mediaUrls: List<String>) {
    if (mediaUrls.isEmpty()) return
    val ratio = if (orientation == GameOrientation.LANDSCAPE) 16f / 9f else 9f / 16f
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(mediaUrls) { url ->
            ImageLoaderView(
                url = url,
                modifier = Modifier.height(160.dp).aspectRatio(ratio),
                contentScale = ContentScale.Crop
            )
        }
    }
}
