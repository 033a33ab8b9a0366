package gamediscovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.ui.menu.FetchMoreGamesBySectionParams
import com.netflix.mediaclient.ui.menu.GamePageViewModel
import com.netflix.mediaclient.ui.menu.GameSectionState
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.nfgsdk.R
import theme.colorToken

/**
 * The game page of the menu: one row of games a section, more games fetched when a row is scrolled to its end.
 * [showSectionTitles] shows each section's title above its row.
 */
@Composable
fun GameDiscovery(viewModel: GamePageViewModel, showSectionTitles: Boolean) {
    val state by viewModel.gamePageState.collectAsState()
    when (state.loadingState) {
        LoadingState.INITIAL, LoadingState.LOADING ->
            Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

        LoadingState.ERROR ->
            Text(
                stringResource(R.string.error_try_again),
                modifier = Modifier.fillMaxWidth().padding(16.dp).clickable { viewModel.fetchGamePage() },
                color = colorToken(Token.Color.ProfileNameColor)
            )

        LoadingState.IDLE -> {
            val pageId = state.page?.id ?: return
            Column {
                state.gameSectionsStates.forEachIndexed { index, sectionState ->
                    GameSectionRow(viewModel, pageId, index, sectionState, showSectionTitles)
                }
            }
        }
    }
}

@Composable
private fun GameSectionRow(
    viewModel: GamePageViewModel,
    pageId: String,
    sectionIndex: Int,
    sectionState: GameSectionState,
    showTitle: Boolean
) {
    val section = sectionState.data
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        val title = section.title?.title
        if (showTitle && !title.isNullOrBlank()) {
            Text(
                title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = colorToken(Token.Color.ProfileNameColor),
                fontSize = 16.sp
            )
        }
        LazyRow(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(section.games) { index, game ->
                LaunchedEffect(game.trackingInfo) { viewModel.onGameImpression(game.trackingInfo) }
                Column(modifier = Modifier.width(110.dp).clickable { viewModel.onGameClicked(game) }) {
                    ImageLoaderView(
                        url = game.imageUrl,
                        modifier = Modifier.aspectRatio(1f),
                        contentDescription = game.title,
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        game.title,
                        color = colorToken(Token.Color.ProfileNameColor),
                        fontSize = 12.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                if (index == section.games.lastIndex && section.hasMoreGames && sectionState.loadingState == LoadingState.IDLE) {
                    LaunchedEffect(section.cursor, section.games.size) {
                        viewModel.fetchMoreGamesForSection(
                            FetchMoreGamesBySectionParams(pageId, section.cursor, sectionIndex, section.continuationToken)
                        )
                    }
                }
            }
        }
    }
}
