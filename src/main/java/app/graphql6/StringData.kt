package app.graphql6

data class StringData(
    val text: String,
)
