package app.graphql

/** The first part of a story's media: the headline shown under a link tile's title. */
data class FragmentFirstValue(
    val value: Value?,
) {
    data class Value(
        val headline: Headline?,
    )

    data class Headline(
        val text: String?,
    )
}
