package app.graphql6

data class NodeDetails(
    val __typename: String,
    val fragmentData: ItemListHolder,
)
