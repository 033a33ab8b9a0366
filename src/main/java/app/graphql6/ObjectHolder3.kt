package app.graphql6

data class ObjectHolder3(
    val objectValue: ObjectValue,
)
