/*
 * Draws a secondary ranked entity as a tile with a title and subtitle via
 * AchievementService.render, tagged for tests with its section edge id and rank. A tap sends a
 * CLICK UiEvent for the entity through the paired callbacks.
 */
package app.element.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.SecondaryRankedElementEntity
import com.netflix.mediaclient.util.TestTagModifiers
import tiles.AchievementService

/**
 * Handles rendering of text-only tiles.
 */
object TextTileRenderer {
    private val tagPrefix = ServerElementRenderer.decode("")
    private val tagSeparator = ServerElementRenderer.decode("")

    @Composable
    fun renderTextTile(
        api: PairedCallbacks,
        entity: SecondaryRankedElementEntity,
        tileModifier: Modifier,
    ) {
        // With no owner or no entity label text, nothing is drawn; the subtitle is mandatory,
        // while the title defaults to an empty string.
        val achievement = entity.data.owner ?: return
        val subtitle = achievement.entityRef?.entity?.label?.text ?: return
        val titleAttr = achievement.titleRef?.value?.title?.text ?: ""

        val renderModifier = TestTagModifiers.withTestTag(
            tileModifier,
            "$tagPrefix${entity.sectionMetadata.sectionEdgeId}$tagSeparator${entity.rank}",
        )

        AchievementService.render(
            titleText = titleAttr,
            subtitleText = subtitle,
            modifier = renderModifier,
            onTap = {
                dispatchTextTileClick(api, entity)
            },
        )
    }

    /**
     * The event carries the whole entity, not just its rank or section id.
     */
    private fun dispatchTextTileClick(api: PairedCallbacks, entity: SecondaryRankedElementEntity) {
        api.transform(UiEvent(entity, UiEvent.Type.CLICK))
    }
}
