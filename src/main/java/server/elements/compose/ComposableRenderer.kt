package server.elements.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Draws the footer of a section list while its next page loads. */
interface ComposableRenderer {
    @Composable
    fun renderSecondary(section: ServerElementSectionData.ServerElementSectionSecondaryData, modifier: Modifier)

    @Composable
    fun renderTertiary(section: ServerElementSectionData.ServerElementSectionTertiaryData, modifier: Modifier)
}
