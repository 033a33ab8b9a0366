package app.graphql

data class TextValue(
    val text: String,
)
