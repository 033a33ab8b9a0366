package app.graphql6

data class MeasureOptionalData(
    val text: String,
)
