package ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import sections.PageDataSource
import server.elements.compose.SectionRenderer

/** Draws a page's sections as one lazy list. */
interface SectionListRenderer<T : PageDataSource> {
    @Composable
    fun renderElement(renderer: SectionRenderer, callbacks: PairedCallbacks, data: T, modifier: Modifier)

    fun resolveSectionState(
        sectionRenderer: SectionRenderer,
        callbacks: PairedCallbacks,
        data: T,
        scope: LazyListScope,
        modifier: Modifier,
    ): SectionState
}
