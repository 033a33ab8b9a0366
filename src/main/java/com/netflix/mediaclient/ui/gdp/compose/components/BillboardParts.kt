package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider
import theme.colorToken

/** Back button of the billboard. */
@Composable
internal fun BillboardBackButton(onBackPress: () -> Unit) {
    TextButton(onClick = onBackPress) {
        Text("\u2190", color = colorToken(Token.Color.ProfileNameColor), fontSize = 20.sp)
    }
}

/** The game's icon, title, genre and age rating, as the billboard shows them. */
@Composable
internal fun BillboardTitle(appIconImageUrl: String, gameTitle: String, genre: String?, advisory: ContentAdvisory, ageRatingLevel: String?) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        ImageLoaderView(url = appIconImageUrl, modifier = Modifier.size(56.dp), contentScale = ContentScale.Crop)
        Column {
            Text(gameTitle, color = colorToken(Token.Color.ProfileNameColor), fontSize = 20.sp)
            if (!genre.isNullOrBlank()) {
                Text(genre, color = colorToken(Token.Color.TagText), fontSize = 12.sp)
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                val icon = ContentAdvisoryProvider.getRatingIconResource(LocalContext.current, advisory, true)
                if (icon != null) {
                    Image(painterResource(icon), contentDescription = advisory.i18nRating, modifier = Modifier.size(24.dp))
                }
                val ratingText = ageRatingLevel ?: advisory.i18nRating
                if (!ratingText.isNullOrBlank()) {
                    Text(ratingText, color = colorToken(Token.Color.TagText), fontSize = 12.sp)
                }
            }
        }
    }
}
