/*
 * Draws a tertiary ranked entity as a tile with a title and subtitle through
 * AchievementService.render, tagged for tests with its section edge id and rank. A tap sends a
 * CLICK UiEvent for the entity through the paired callbacks.
 */
package app.element.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.TertiaryRankedElementEntity
import com.netflix.mediaclient.util.TestTagModifiers
import tiles.AchievementService

/**
 * Renders link tiles.
 */
object LinkTileRenderer {
    private val tagPrefix = ServerElementRenderer.decode("")
    private val tagSeparator = ServerElementRenderer.decode("")

    @Composable
    fun renderLinkTile(
        api: PairedCallbacks,
        entity: TertiaryRankedElementEntity,
        modifier: Modifier,
    ) {
        // Nothing is drawn without media or without headline text on its first entry, so the
        // subtitle is required here while the title is not.
        val video = entity.data.media ?: return

        val subtitle = video.first?.value?.headline?.text ?: return

        val renderModifier = TestTagModifiers.withTestTag(
            modifier,
            "$tagPrefix${entity.sectionMetadata.sectionEdgeId}$tagSeparator${entity.rank}",
        )

        // A missing owner title falls back to an empty string rather than skipping the tile.
        val title = entity.data.owner?.titleRef?.value?.title?.text ?: ""

        AchievementService.render(
            titleText = title,
            subtitleText = subtitle,
            modifier = renderModifier,
            onTap = {
                dispatchLinkTileClick(api, entity)
            },
        )
    }

    private fun dispatchLinkTileClick(api: PairedCallbacks, entity: TertiaryRankedElementEntity) {
        api.transform(UiEvent(entity, UiEvent.Type.CLICK))
    }
}
