package app.graphql6

data class ConditionalFragment(
    val typeName: String,
    val node: NodeData?,
)
