package app.graphql

/** The title a story belongs to: its box art entity and the artwork's tracking. */
data class ElementRef(
    val entityRef: EntityRef?,
    val artworkHolder: ArtworkHolder?,
) {
    data class EntityRef(
        val entity: Entity?,
    )

    data class Entity(
        val thumbnail: Thumbnail?,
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
}
