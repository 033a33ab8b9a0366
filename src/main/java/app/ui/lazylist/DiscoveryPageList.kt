package app.ui.lazylist

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import server.elements.compose.ElementHandlerResolver
import server.elements.compose.SectionRenderer

/**
 * The discovery landing's server-driven page: its sections drawn by [PageListRenderer]. Taps and impressions of
 * entities, and the end of the page or of a section coming into view, go to [eventHandler]; while [offline], no
 * loading footer is shown below a page or section that has more.
 */
@Composable
fun DiscoveryPageList(
    data: ServerElementPageData.PageData,
    offline: Boolean,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val callbacks = remember(offline, eventHandler, context) {
        PairedCallbacks(
            offline,
            { (this as? UiEvent)?.let { onUiEvent(it, eventHandler, context) } },
            { _ -> onEndReached(this, eventHandler) },
        )
    }
    val renderer = remember { SectionRenderer(ElementHandlerResolver()) }
    // The landing scrolls as a whole: the page's own list gets a bounded height inside it.
    Box(modifier.heightIn(max = 2000.dp)) {
        PageListRenderer().renderElement(renderer, callbacks, data, Modifier)
    }
}

private fun onUiEvent(event: UiEvent, eventHandler: DiscoveryMenuFragmentEventHandler, context: Context) {
    val entity = event.element as? ServerElementEntityData ?: return
    when (event.type) {
        UiEvent.Type.CLICK -> eventHandler.handleEvent(Event.EntityClicked(entity, context))
        UiEvent.Type.IMPRESSION -> eventHandler.handleEvent(Event.EntityImpression(entity))
    }
}

private fun onEndReached(source: Any?, eventHandler: DiscoveryMenuFragmentEventHandler) {
    when (source) {
        is ServerElementPageData.PageData -> eventHandler.handleEvent(Event.FetchMoreSection(source))
        is ServerElementSectionData -> eventHandler.handleEvent(Event.FetchMoreGamesForSection(source))
    }
}
