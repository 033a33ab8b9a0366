/*
 * Draws one ranked entity as an image tile. It pulls the title, subtitle, rating and duration out
 * of the entity's nested data and tags the tile for tests with the section edge id and rank. It
 * then passes everything to HashHelper.render, and a tap sends a CLICK UiEvent for the same entity
 * through the paired callbacks.
 */
package app.element.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.RankedElementEntity
import com.netflix.mediaclient.util.TestTagModifiers
import tiles.HashHelper

/**
 * Handles rendering of image tiles inside Depp lazy lists.
 */
object ImageTileRenderer {
    /**
     * Decoded once when the object initializes; placed before the section edge id in the test tag.
     */
    private val tagPrefix = ServerElementRenderer.decode("")
    private val tagSeparator = ServerElementRenderer.decode("")

    @Composable
    fun renderImageTile(
        api: PairedCallbacks,
        data: RankedElementEntity,
        modifier: Modifier,
    ) {
        // A missing actor or a missing first item means this composable emits nothing for the
        // entity.
        val image = data.data.actor ?: return
        val item = image.first ?: return
        val tileModifier = TestTagModifiers.withTestTag(
            modifier,
            "$tagPrefix${data.sectionMetadata.sectionEdgeId}$tagSeparator${data.rank}",
        )

        // Only the title gets a fallback; the three texts below may stay null.
        val title = item.itemRef?.title ?: ""

        // Optional texts are passed on as null when missing.
        val subtitle = item.visualArtwork?.value?.metadataText
        val rating = image.constraintRef?.contentMaturity?.ratingLabel?.text
        val duration = item.itemRef?.actualItemRefs?.firstOrNull()?.mediaDuration

        HashHelper.render(
            title = title,
            subtitleText = subtitle,
            ratingText = rating,
            durationText = duration,
            modifier = tileModifier,
            onTap = {
                dispatchImageTileClick(api, data)
            },
        )
    }

    private fun dispatchImageTileClick(api: PairedCallbacks, data: RankedElementEntity) {
        api.transform(UiEvent(data, UiEvent.Type.CLICK))
    }
}
