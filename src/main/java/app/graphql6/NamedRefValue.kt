package app.graphql6

data class NamedRefValue(
    val text: String?,
)
