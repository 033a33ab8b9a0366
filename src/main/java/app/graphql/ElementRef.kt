package app.graphql

/** The title a story belongs to: its box art entity and the artwork's tracking. */
data class ElementRef(
    val entityRef: EntityRef?,
    val artworkHolder: ArtworkHolder?,
    val titleRef: TitleRef?,
) {
    data class EntityRef(
        val entity: Entity?,
    )

    data class Entity(
        val thumbnail: Thumbnail?,
        val label: Label?,
    )

    /** The text shown under the tile's title. */
    data class Label(
        val text: String?,
    )

    /** The title's id ([count]) and its kind. */
    data class Thumbnail(
        val count: Int,
        val kind: String,
    )

    data class ArtworkHolder(
        val artwork: Artwork?,
    )

    data class Artwork(
        val pair: Actor.TrackingPair?,
    )

    /** The title shown on the tile. */
    data class TitleRef(
        val value: TitleValue?,
    )

    data class TitleValue(
        val title: Title?,
    )

    data class Title(
        val text: String?,
    )
}
