/*
 * Dispatches section data by its subtype to the matching composable or list builder. render draws
 * a section directly and skips primary, secondary and tertiary sections whose item lists are
 * empty. addToList adds content to a caller's LazyListScope and returns a LazyItemBase status.
 * Secondary and tertiary sections are flattened into the outer list by buildList and
 * ListSections.populateItems. Every other type becomes a single item whose content calls render.
 */
package app.ui.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.DoneState
import ui.lazy.ItemSource as ElementRenderer
import ui.lazy.ItemDescriptor
import ui.lazy.LazyItemBase
import server.elements.compose.SectionRenderer as ElementRendererImpl

/**
 * Main section renderer that dispatches rendering based on section type.
 * Routes to appropriate rendering implementation based on section class.
 */
class SectionRenderer : ItemDescriptor<ServerElementSectionData, ServerElementSectionData, ElementRenderer, LazyItemBase> {
    /**
     * Computed once when the companion is first initialised. Every single-item entry from
     * addToList therefore shares one content type, which lets the lazy list reuse compositions
     * between them.
     */
    companion object {
        /** Content type of the single item added for non-list sections. */
        private val sectionContentType = EntityItemContent.decodeString("")
    }

        /**
         * Renders a section based on its type - routes to different rendering implementations.
         */
        @Composable
override fun render(
    context: ElementRenderer,
    settings: PairedCallbacks,
    data: ServerElementSectionData,
    modifier: Modifier
) {
    // Used as a statement here. Each branch picks the composable for one subtype and passes
    // through the same context and settings.
    when (data) {
        is ServerElementSectionData.ServerElementSectionPrimaryData -> {
            // An empty primary, secondary or tertiary section draws nothing. Single-item and
            // empty-data sections below are drawn without any item check.
            if (!data.items.isEmpty()) {
                ServerElementSection(
                    scope = context,
                    config = settings,
                    sectionData = data
                )
            }
        }
        is ServerElementSectionData.ServerElementSectionSecondaryData -> {
            if (!data.items.isEmpty()) {
                ServerElementList(
                    scope = context,
                    config = settings,
                    sectionData = data
                )
            }
        }
        is ServerElementSectionData.ServerElementSectionTertiaryData -> {
            if (!data.items.isEmpty()) {
                ListSections.renderSectionList(
                    context = context,
                    settings = settings,
                    section = data
                )
            }
        }
        is ServerElementSectionData.SingleItemSectionData -> {
            SingleItemSection(
                itemSource = context,
                data = data,
                pairedCallbacks = settings
            )
        }
        is ServerElementSectionData.ServerElementSectionEmptyData -> {
            DetailSection(
                itemSource = context,
                pairedCallbacks = settings,
                data = data
            )
        }
    }
}

/**
 * Adds the section's items to a lazy list scope.
 * List sections add their own items; every other section is added as a single item.
 */
override fun addToList(
    context: ElementRendererImpl,
    settings: PairedCallbacks,
    data: ServerElementSectionData,
    items: LazyListScope,
    modifier: Modifier.Companion
): LazyItemBase {
    // A when expression with no else, so it must cover every subtype. Adding a new subtype
    // requires a branch here.
    return when (data) {
        is ServerElementSectionData.ServerElementSectionSecondaryData -> {
            // buildList supplies the status, so the caller learns whether this list still has
            // pages to load.
            buildList(
                scope = context,
                config = settings,
                sectionData = data,
                listScope = items
            )
        }
        is ServerElementSectionData.ServerElementSectionTertiaryData -> {
            // Unlike render, this path has no empty-items check, so an empty tertiary section
            // still gets its header and footer items.
            ListSections.populateItems(
                context = context,
                settings = settings,
                section = data,
                listScope = items
            )
        }
        is ServerElementSectionData.ServerElementSectionPrimaryData,
        is ServerElementSectionData.ServerElementSectionEmptyData,
        is ServerElementSectionData.SingleItemSectionData -> {
            // Wraps the whole section in one lazy item. Because the content goes through render,
            // an empty primary section still takes up an item that draws nothing.
            items.item(
                contentType = sectionContentType
            ) {
                render(context, settings, data, Modifier)
            }
            // A section added as one item has nothing to page, so DoneState is returned.
            DoneState
        }
    }
}
}
