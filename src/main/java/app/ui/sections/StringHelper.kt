package app.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.PagedFragment
import app.lazy.visibility.ModifierFactory
import app.lazy.visibility.VisibilityTracker
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import kotlinx.coroutines.CoroutineScope
import server.elements.compose.SectionRenderer
import ui.lazy.ItemSource

// Kept beside the page list until the section renderers come into the build; its place is app/ui/sections/StringHelper.kt.
/**
 * The row of a primary section under its title: its entities side by side in [listState]'s row; each entity
 * that comes into view is reported once to the callbacks as an impression.
 */
fun StringHelper(
    listState: LazyListState,
    sectionData: ServerElementSectionData.ServerElementSectionPrimaryData,
    node: PagedFragment,
    scope: ItemSource,
    config: PairedCallbacks,
    visibilityTracker: VisibilityTracker,
    coroutineScope: CoroutineScope,
): @Composable () -> Unit = {
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(sectionData.items, key = { index, _ -> sectionData.sectionEdgeId + index }) { index, item ->
            val seen = ModifierFactory.composed(Modifier, sectionData.sectionEdgeId + index, visibilityTracker) {
                config.transform(UiEvent(item, UiEvent.Type.IMPRESSION))
            }
            Box(seen) {
                (scope as SectionRenderer).renderElement(config, item)
            }
        }
    }
}
