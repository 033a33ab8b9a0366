package app.graphql6

data class NamedCount(
    val name: String,
    val count: Int,
)
