package app.graphql

import com.apollographql.apollo3.api.Fragment

// Carousel section of a discovery page, as GameSectionMapper reads it: its tracking, header and game entities.
data class PinotCarouselSectionFragment(
    val displayString: String?,
    val trackingInfo: TrackingInfo?,
    val header: Header?,
    val entities: Entities?,
) : Fragment.Data {
    data class TrackingInfo(
        val trackId: Int?,
    )

    data class Header(
        val content: Content?,
    )

    data class Content(
        val image: Image?,
        val title: String?,
        val subtitle: String?,
    )

    data class Image(
        val imageFragment: ImageFragment,
    )

    data class Entities(
        val totalCount: Int?,
        val pageInfo: PageInfo?,
        val edges: List<Edge>?,
    )

    data class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?,
    )

    data class Edge(
        val node: Node?,
    )

    data class Node(
        val entity: Entity?,
    )

    data class Entity(
        val variant: String?,
        val unifiedEntity: UnifiedEntity?,
        val artwork: Artwork?,
    )

    data class UnifiedEntity(
        val __typename: String,
        val unifiedEntityId: String,
        val onGame: OnGame?,
    )

    data class OnGame(
        val gameFragment: GameFragment,
    )

    data class Artwork(
        val imageFragment: ImageFragment,
    )
}
