package app.graphql6

data class NullableName(
    val text: String?,
)
