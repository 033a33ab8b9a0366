/*
 * Shows a primary server-element section in one column. It keeps a coroutine scope, a lazy list
 * state and a visibility tracker on that state, and passes them with the section data to the
 * column renderer inside a StringHelper. It then registers the paging effect on the same list
 * state.
 */
package app.ui.sections

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.paging.PagingUtils
import app.ui.section.ServerElementColumnRenderer.Companion.renderServerElementColumn as ServerElementSectionContent
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.ItemSource
import app.lazy.visibility.TrackedItemImpl
import app.lazy.visibility.VisibilityTracker

@Composable
public fun ServerElementSection(
  scope: ItemSource,
  config: PairedCallbacks,
  sectionData: ServerElementSectionData.ServerElementSectionPrimaryData,
) {
  val node = sectionData.data
  val coroutineScope = rememberCoroutineScope()
  val listState = rememberLazyListState()
  // remember keeps one tracker across recompositions, bound to this listState, with a single key
  // whose minTrackedAmount is 0.5.
  val visibilityTracker = remember {
    VisibilityTracker(listState = listState, keys = setOf(TrackedItemImpl(minTrackedAmount = .5f)))
  }

  ServerElementSectionContent(
    scope,
    config,
    sectionData,
    StringHelper(
      listState,
      sectionData,
      node,
      scope,
      config,
      visibilityTracker,
      coroutineScope,
    ),
  )

  PagingUtils.pagedListEffect(config, sectionData, listState)
}
