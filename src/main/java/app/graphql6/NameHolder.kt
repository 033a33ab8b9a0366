package app.graphql6

data class NameHolder(
    val name: String?,
)
