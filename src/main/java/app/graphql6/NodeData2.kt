package app.graphql6

data class NodeData2(
    val name: String,
    val child: ChildFragment?,
    val error: ErrorInfo?,
)
