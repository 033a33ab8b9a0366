package app.graphql

/** Who a story is about: the item (game) it points to, the action a tap takes, and its tracking. */
data class Actor(
    val first: Item?,
    val second: Action?,
    val third: TrackingHolder?,
) {
    data class Item(
        val itemRef: ItemRef?,
        val game: Game?,
        val source: Source?,
    )

    data class ItemRef(
        val typeId: Int,
        val title: String,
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
