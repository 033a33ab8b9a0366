package app.graphql6

data class NullableText(
    val text: String?,
)
