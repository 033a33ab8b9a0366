package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import theme.colorToken

/** Games like this one, each opening its own details page when tapped. */
@Composable
fun RelatedGamesRow(similarGames: List<SimilarGame>, onSimilarGameClick: (SimilarGame) -> Unit) {
    if (similarGames.isEmpty()) return
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(similarGames) { game ->
            Column(modifier = Modifier.width(110.dp).clickable { onSimilarGameClick(game) }) {
                ImageLoaderView(
                    url = game.artworkUrl,
                    modifier = Modifier.aspectRatio(1f),
                    contentDescription = game.title,
                    contentScale = ContentScale.Crop
                )
                Text(game.title, color = colorToken(Token.Color.ProfileNameColor), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(game.genre, color = colorToken(Token.Color.TagText), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
