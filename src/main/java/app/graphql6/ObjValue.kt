package app.graphql6

data class ObjValue(
    val value: String,
)
