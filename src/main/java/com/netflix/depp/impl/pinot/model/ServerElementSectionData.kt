/*
 * Models a section of server-driven elements as five variants of a sealed interface, each wrapping
 * a PagedFragment from which the section title is read. The three paged variants merge entities
 * from earlier pages with the current page. Each page's edges are converted into
 * ServerElementEntityData by AchievementConverters, tagged with their overall position. Edges
 * lacking a node or story are dropped.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql.PagedFragment
import ui.lazy.ElementDataSource
import sections.PagedSectionMetadata
import app.sections.SectionMetadata

/**
 * Sealed, so a when over a ServerElementSectionData value must handle all five variants; title
 * falls back to the fragment's own title for every variant.
 */
sealed interface ServerElementSectionData : ElementDataSource, SectionMetadata {
    override val data: PagedFragment
    override val title: String? get() = data.title

    /**
     * Carries only fragment and tracking metadata, with no item list and no paging cursor.
     */
    data class ServerElementSectionEmptyData(
        override val data: PagedFragment,
        override val requestId: String?,
        override val row: Int,
        override val sectionEdgeId: String,
        override val trackingId: Int?,
    ) : ServerElementSectionData

    /**
     * Same fields as the empty variant; callers tell the two apart by type alone.
     */
    data class SingleItemSectionData(
        override val data: PagedFragment,
        override val requestId: String?,
        override val row: Int,
        override val sectionEdgeId: String,
        override val trackingId: Int?,
    ) : ServerElementSectionData

    /**
     * items is a body property, so it is left out of equals, hashCode and copy parameters, and
     * each copy recomputes it from previousItems and data.
     */
    data class ServerElementSectionPrimaryData(
        override val data: PagedFragment,
        override val requestId: String?,
        override val row: Int,
        override val sectionEdgeId: String,
        override val trackingId: Int?,
        override val endCursor: String? = null,
        val previousItems: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, PagedSectionMetadata {
        // Earlier pages first, then this page's entities positioned after them
        val items: List<ServerElementEntityData> = previousItems + (
                data.primaryItems?.result?.connection?.edges ?: emptyList()
                ).mapIndexedNotNull { index, edge ->
                edge.node?.story?.let {
                    // Position is previousItems.size plus the edge's index in this page. With 3
                    // earlier items, edges 0 and 1 get 3 and 4. A skipped edge still consumes its
                    // index, leaving a gap.
                    AchievementConverters.convert(
                        it,
                        this,
                        previousItems.size + index
                    )
                }
            }
    }

    /**
     * Reads this page from secondaryItems.result.
     */
    data class ServerElementSectionSecondaryData(
        override val data: PagedFragment,
        override val requestId: String?,
        override val row: Int,
        override val sectionEdgeId: String,
        override val trackingId: Int?,
        override val endCursor: String? = null,
        val previousItems: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, PagedSectionMetadata {
        // Earlier pages first, then this page's entities positioned after them
        val items: List<ServerElementEntityData> = previousItems + (
                data.secondaryItems?.result?.connection?.edges ?: emptyList()
                ).mapIndexedNotNull { index, edge ->
                edge.node?.story?.let {
                    AchievementConverters.convert(
                        it,
                        this,
                        previousItems.size + index
                    )
                }
            }
    }

    /**
     * Reads this page from tertiaryItems.item rather than a result field.
     */
    data class ServerElementSectionTertiaryData(
        override val data: PagedFragment,
        override val requestId: String?,
        override val row: Int,
        override val sectionEdgeId: String,
        override val trackingId: Int?,
        override val endCursor: String? = null,
        val previousItems: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, PagedSectionMetadata {
        // Earlier pages first, then this page's entities positioned after them
        val items: List<ServerElementEntityData> = previousItems + (
                data.tertiaryItems?.item?.connection?.edges ?: emptyList()
                ).mapIndexedNotNull { index, edge ->
                edge.node?.story?.let {
                    // The section passed here is still under construction, so its items property
                    // is not yet assigned when convert runs.
                    AchievementConverters.convert(
                        it,
                        this,
                        previousItems.size + index
                    )
                }
            }
    }
}
