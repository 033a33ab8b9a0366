/*
 * Builds the content of one lazy-list item per game. ItemContent takes the game at the given index
 * and draws a 110dp-wide GameCard. The card reports impressions against the shared listState and
 * gets a test tag made of tagPrefix plus the index. The impression and click wrappers are
 * remembered, keyed on the callback and the game, so recomposition reuses the same objects until
 * either key changes. Loading the companion fills tagPrefix from GameClickAction.decode.
 */
package app.gamecard

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.mediaclient.ui.common.compose.impression
import com.netflix.mediaclient.util.TestTagModifiers

class GameListItemContent(
    val games: List<GraphQLGame>,
    private val listState: LazyListState,
    private val onImpression: (GraphQLGame) -> Unit,
    private val onClick: (GraphQLGame) -> Unit
) {
    @Composable
    fun ItemContent(application: LazyItemScope, applicationScope: Int) {
        // applicationScope is used as the item index. It must lie within games.indices, or the
        // lookup throws.
        val event = games[applicationScope]
        GameCard(
            modifier = TestTagModifiers.withTestTag(
                Modifier
                    .width(110.dp)
                    .impression(
                        event.trackingId,
                        listState,
                        remember(onImpression, event) { GameImpressionAction(onImpression, event) }
                    ),
                "$tagPrefix$applicationScope"
            ),
            game = event,
            onClick = remember(onClick, event) { GameClickAction(onClick, event) }
        )
    }

    companion object {
        var book = 7246

        internal var tagPrefix: String = ""

        /**
         * Passing true recurses once with false, so the assignment runs twice. Passing false runs
         * it once.
         */
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            tagPrefix = GameClickAction.decode("")
        }

        init {
            // guardState is set back to 3504 before initStrings runs decode for the first time.
            GameClickAction.guardState = 3504
            book = 7246
            initStrings(false)
        }
    }
}
