package app.graphql

data class OptionalStringValue(
    val value: String?,
)
