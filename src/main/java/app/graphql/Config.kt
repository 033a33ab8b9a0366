package app.graphql

data class Config(
    val value: Any,
    val key: String,
)
