package app.graphql6

data class ListHolder(
    val node: ConditionalNode?,
    val list: List<NamedLink?>?,
)
