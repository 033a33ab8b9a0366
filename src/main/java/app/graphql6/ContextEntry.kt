package app.graphql6

data class ContextEntry(
    val first: Int,
    val second: Int,
)
