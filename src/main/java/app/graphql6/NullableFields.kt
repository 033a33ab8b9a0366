package app.graphql6

data class NullableFields(
    val a: Int?,
    val b: Int?,
    val c: String?,
)
