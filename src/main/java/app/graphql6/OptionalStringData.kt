package app.graphql6

data class OptionalStringData(
    val text: String?,
)
