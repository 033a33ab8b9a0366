/*
 * Composable that draws a section with empty server-element data through
 * renderServerElementColumn. On every composition it passes a title source from
 * DetailTitleSource.Factory.create().
 */
package app.ui.sections

import androidx.compose.runtime.Composable
import app.ui.section.ServerElementColumnRenderer.Companion.renderServerElementColumn as ServerElementSection
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.ItemSource

@Composable
fun DetailSection(
    itemSource: ItemSource,
    pairedCallbacks: PairedCallbacks,
    data: ServerElementSectionData.ServerElementSectionEmptyData
) {
    ServerElementSection(itemSource, pairedCallbacks, data, DetailTitleSource.Factory.create())
}
