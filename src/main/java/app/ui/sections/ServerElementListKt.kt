/*
 * Builds a full-width lazy list for a secondary server-element section, with a header item
 * followed by the section's items three per row. buildList's return value reports whether more
 * pages remain while config.enabled is false. In that case ServerElementList appends one more
 * item, drawn by the shared ComposableRenderer, and the same list state then goes to the paging
 * effect.
 */
package app.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paging.PagingUtils
import app.ui.section.ServerElementColumnRenderer.Companion.renderServerElementColumn as ServerElementSectionContent
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.ItemSource
import ui.lazy.DecryptorSingleton
import ui.lazy.DoneState
import ui.lazy.LazyItemBase as Stubs
import composables.AchievementConverters
import server.elements.compose.ComposableFactory
import server.elements.compose.ComposableRenderer
import server.elements.compose.SectionRenderer

@Composable
public fun ServerElementList(
  scope: ItemSource,
  config: PairedCallbacks,
  sectionData: ServerElementSectionData.ServerElementSectionSecondaryData,
) {
  val listState = rememberLazyListState()

  LazyColumn(Modifier.fillMaxWidth(), listState) {
      // The check runs inside the LazyColumn block because buildList adds its items to this scope,
      // so the extra item lands after every row.
      if (buildList(scope, config, sectionData, this) == DecryptorSingleton) {
        item {
          (ComposableFactory.getInstance() as ComposableRenderer).renderSecondary(sectionData, Modifier)
        }
      }
    }

  PagingUtils.pagedListEffect(config, sectionData, listState)
}

public fun buildList(
  scope: ItemSource,
  config: PairedCallbacks,
  sectionData: ServerElementSectionData.ServerElementSectionSecondaryData,
  listScope: LazyListScope,
): Stubs {
  listScope.item {
    ServerElementSectionContent(
      scope,
      config,
      sectionData,
      AchievementConverters.content(),
    )
  }

  // Example: seven items chunk into rows of 3, 3 and 1, so the last row is padded below with two
  // empty boxes.
  val rows = sectionData.items.chunked(3)
  listScope.items(
    rows,
    contentType = { EntityItemContent.decodeString("") },
  ) { row ->
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
      row.forEach {
        Box(Modifier.padding(bottom = 6.dp).weight(1f), propagateMinConstraints = true) {
          (scope as SectionRenderer).renderElement(config, it)
        }
      }

      // Fill remaining columns with empty space
      repeat(times = 3 - row.size) {
        // Empty boxes take the same weight as filled ones, so a short last row keeps each cell one
        // third of the width.
        Box(Modifier.padding(bottom = 6.dp).weight(1f))
      }
    }
  }
  // A null anywhere in this chain skips the check and falls through to DoneState.
  sectionData.data.secondaryItems?.result?.connection?.pageInfo?.let { listAdapter ->
      if (listAdapter.hasNextPage && !config.enabled) {
        return DecryptorSingleton
      }
    }
  return DoneState
}
