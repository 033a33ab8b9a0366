package app.graphql6

data class FragmentDetails(
    val name: String,
    val node: NodeDetails?,
)
