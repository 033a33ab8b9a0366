package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * The top of the page in landscape: the game's title block, buttons, synopsis and modes beside the billboard image.
 */
@Composable
fun GameMotionBillboardLandscape(
    billboardImageUrl: String,
    appIconImageUrl: String,
    gameTitle: String,
    genre: String?,
    isInstalled: Boolean,
    advisory: ContentAdvisory,
    ageRatingLevel: String?,
    onBackPress: () -> Unit,
    playAction: () -> Unit,
    shareAction: () -> Unit,
    synopsis: String,
    supplementalMessage: String,
    modes: List<String>?,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.weight(1f)) {
            BillboardBackButton(onBackPress)
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                BillboardTitle(appIconImageUrl, gameTitle, genre, advisory, ageRatingLevel)
            }
            CallToActions(isInstalled, playAction, shareAction)
            Synopsis(supplementalMessage, synopsis)
            Modes(modes)
        }
        ImageLoaderView(
            url = billboardImageUrl,
            modifier = Modifier.weight(1f).aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop
        )
    }
}
