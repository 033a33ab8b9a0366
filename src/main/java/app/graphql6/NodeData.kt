package app.graphql6

data class NodeData(
    val typename: String,
    val fragmentData: ItemListHolder,
)
