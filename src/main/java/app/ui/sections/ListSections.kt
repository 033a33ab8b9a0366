/*
 * Builds the lazy-list content for tertiary sections: a header item, one padded item per section
 * entry and a footer item, then reports whether another page is pending. renderSectionList hosts
 * that content in a LazyColumn through addHeaderIfNeeded, which appends a ServerElementFooterItem
 * when populateItems returns DecryptorSingleton. It passes the same list state to
 * PagingUtils.pagedListEffect. SectionRenderer.addToList also calls populateItems directly, which
 * flattens the section into an outer list.
 */
package app.ui.sections

import androidx.compose.foundation.layout.Box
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
import app.ui.section.ServerElementColumnRenderer
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.DecryptorSingleton
import ui.lazy.DoneState
import ui.lazy.ItemSource as ElementRenderer
import ui.lazy.LazyItemBase
import server.elements.compose.SectionRenderer as ElementRendererImpl

/**
 * Manages list-based section types (tertiary sections).
 * At this "Section" level, the content is the full List, header, and footer.
 */
abstract class ListSections {
    companion object {
        /**
 * Populates LazyList items for tertiary sections with headers/footers.
 * Returns [DecryptorSingleton] while a further page can be loaded, else [DoneState].
 */
fun populateItems(
    context: ElementRenderer,
    settings: PairedCallbacks,
    section: ServerElementSectionData.ServerElementSectionTertiaryData,
    listScope: LazyListScope
): LazyItemBase {
    // apply keeps listScope as the receiver, so the item and items calls below add to it in order:
    // header, entries, footer.
    listScope.apply {
        item {
            ServerElementColumnRenderer.renderServerElementColumn(
                itemSource = context,
                callbacks = settings,
                data = section,
                content = { LocalContentRenderer.current.header() }
            )
        }

        // Created once outside the items lambda, so every entry box shares the same modifier.
        val itemModifier = Modifier.padding(bottom = 6.dp)
        // The content type is the entry's Story id only when its data is an app.graphql.Story; any
        // other entry gets a null content type. No key is given, so entries are identified by
        // position.
        items(section.items, contentType = { (it.data as? app.graphql.Story)?.id }) { item ->
            Box(modifier = itemModifier) {
                (context as ElementRendererImpl).renderElement(settings, item)
            }
        }
        item {
            LocalContentRenderer.current.footer(Modifier)
        }
    }

    val data = section.data
    val nextPage = data.tertiaryItems?.item?.connection?.pageInfo
    // If hasNextPage is true and enabled is false, the result is DecryptorSingleton. If
    // hasNextPage is true and enabled is true, or any link in the pageInfo chain is null, the
    // result is DoneState.
    val status = if (nextPage?.hasNextPage == true && !settings.enabled) {
        DecryptorSingleton
    } else {
        DoneState
    }
    return status
}

/**
 * List renderer for tertiary sections.
 * Uses LazyColumn with pagination support.
 */
@Composable
fun renderSectionList(
    context: ElementRenderer,
    settings: PairedCallbacks,
    section: ServerElementSectionData.ServerElementSectionTertiaryData
) {
    // Remembered across recompositions, so the scroll position survives and pagedListEffect
    // watches the same state the LazyColumn uses.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        content = {
            addHeaderIfNeeded(
                context,
                settings,
                section,
                this
            )
        }
    )

    // Receives the listState handed to the LazyColumn above, so paging reacts to that list's
    // scrolling.
    PagingUtils.pagedListEffect(settings, section, listState)
}

/**
 * Calls populateItems and adds a footer when pagination is needed.
 */
private fun addHeaderIfNeeded(
    context: ElementRenderer,
    settings: PairedCallbacks,
    section: ServerElementSectionData.ServerElementSectionTertiaryData,
    listScope: LazyListScope
) {
    val status = populateItems(context, settings, section, listScope)
    // This is an equality check against the singleton object. The extra item is added after the
    // footer that populateItems already placed, so it becomes the last row.
    if (status == DecryptorSingleton) {
        listScope.item {
            ServerElementFooterItem(section).renderItem(this)
        }
    }
}
    }
}
