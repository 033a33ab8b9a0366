package app.graphql6

data class ListItem(
    val name: String,
    val obj: ObjValue,
)
