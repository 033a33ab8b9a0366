package app.graphql6

data class ObjectHolder(
    val content: ObjectData,
)
