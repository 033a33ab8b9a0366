package app.graphql6

data class ObjectHolder2(
    val objectItem: ObjectItem?,
)
