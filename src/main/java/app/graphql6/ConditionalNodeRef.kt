package app.graphql6

data class ConditionalNodeRef(
    val name: String,
    val holder: NameHolder2?,
)
