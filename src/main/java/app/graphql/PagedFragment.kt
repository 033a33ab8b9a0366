package app.graphql

import com.apollographql.apollo3.api.Fragment

/** A section of a server-driven page: its kind, layout, lead entity and the pages of its items. */
data class PagedFragment(
    val typename: String,
    val title: String?,
    val layout: Layout?,
    val primary: LeadEntity?,
    val secondary: LeadEntity?,
    val tertiary: LeadEntity?,
    val singleItem: SingleItem?,
    val primaryItems: ResultItems?,
    val secondaryItems: ResultItems?,
    val tertiaryItems: WrappedItems?,
) : Fragment.Data {

    data class Layout(
        val itemCount: Int?,
    )

    data class LeadEntity(
        val entity: Entity?,
    )

    data class Entity(
        val artwork: Artwork?,
    )

    data class Artwork(
        val image: Image?,
    )

    data class Image(
        val url: String?,
    )

    data class SingleItem(
        val game: Game?,
    )

    data class Game(
        val details: Details?,
    )

    data class Details(
        val stats: Stats?,
    )

    data class Stats(
        val title: String?,
    )

    data class ResultItems(
        val result: ItemConnectionHolder?,
    )

    data class WrappedItems(
        val item: ItemConnectionHolder?,
    )

    data class ItemConnectionHolder(
        val connection: ItemConnection?,
    )

    data class ItemConnection(
        val edges: List<ItemEdge>?,
        val pageInfo: ExpressionNode.PageInfo?,
    )

    data class ItemEdge(
        val node: ItemNode?,
    )

    data class ItemNode(
        val story: Story?,
    )
}
