package app.graphql

data class RecordData(
    val name: Any?,
    val value_: Any,
)
