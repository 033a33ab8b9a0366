package app.graphql6

data class OptionalContent(
    val content: PinotCarouselData?,
)
