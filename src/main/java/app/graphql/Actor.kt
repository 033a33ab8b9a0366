package app.graphql

/** Who a story is about: the item (game) it points to, the action a tap takes, and its tracking. */
data class Actor(
    val first: Item?,
    val second: Action?,
    val third: TrackingHolder?,
    val constraintRef: ConstraintRef?,
) {
    data class Item(
        val itemRef: ItemRef?,
        val game: Game?,
        val source: Source?,
        val visualArtwork: VisualArtwork?,
    )

    data class ItemRef(
        val typeId: Int,
        val title: String,
        val actualItemRefs: List<ActualItemRef>?,
    )

    /** An item behind the entity; its duration is shown on the tile. */
    data class ActualItemRef(
        val mediaDuration: String?,
    )

    data class VisualArtwork(
        val value: ArtworkValue?,
    )

    /** The line of metadata shown under the tile's title. */
    data class ArtworkValue(
        val metadataText: String?,
    )

    data class Game(
        val gameId: Int,
        val gameName: String?,
    )

    data class Source(
        val node: SourceNode?,
    )

    data class SourceNode(
        val id: String?,
    )

    data class Action(
        val type: String?,
        val fields: Fields?,
    )

    data class Fields(
        val link: Link?,
    )

    data class Link(
        val url: String?,
    )

    /** The item's maturity rating, shown on the tile. */
    data class ConstraintRef(
        val contentMaturity: ContentMaturity?,
    )

    data class ContentMaturity(
        val ratingLabel: RatingLabel?,
    )

    data class RatingLabel(
        val text: String?,
    )

    data class TrackingHolder(
        val container: TrackingContainer?,
    )

    data class TrackingContainer(
        val pair: TrackingPair?,
    )

    /** The tracking detail of an entity, first is its value. */
    data class TrackingPair(
        val first: String?,
    )
}
