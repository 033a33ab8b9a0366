package app.graphql6

data class KeyValue(
    val key: String,
    val value: String?,
)
