package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/** The top of the page in portrait: the billboard image with the back button, then the game's title block. */
@Composable
fun GameMotionBillboardPortrait(
    billboardImageUrl: String,
    appIconImageUrl: String,
    gameTitle: String,
    genre: String?,
    isInstalled: Boolean,
    advisory: ContentAdvisory,
    ageRatingLevel: String?,
    onBackPress: () -> Unit,
) {
    Column {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f)) {
            ImageLoaderView(url = billboardImageUrl, modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f), contentScale = ContentScale.Crop)
            BillboardBackButton(onBackPress)
        }
        Column(modifier = Modifier.padding(16.dp)) {
            BillboardTitle(appIconImageUrl, gameTitle, genre, advisory, ageRatingLevel)
        }
    }
}
