package app.graphql

// Sections of a discovery page (GameSummary.statsRef), as the menu reads them: each with its identifier and carousel fragment.
data class StatsRef(
    val items: List<Item>?,
) {
    data class Item(
        val identifier: String,
        val section: Section?,
    )

    data class Section(
        val __typename: String,
        val fragment: PinotCarouselSectionFragment?,
    )
}
