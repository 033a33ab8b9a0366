package app.graphql6

data class NamedRefData(
    val name: String?,
)
