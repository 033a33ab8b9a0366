package app.graphql

data class StringIntIntValue(
    val label: String,
    val valB: Int,
    val valA: Int,
)
