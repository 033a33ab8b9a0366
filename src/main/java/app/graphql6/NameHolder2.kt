package app.graphql6

data class NameHolder2(
    val __typename: String,
    val itemList: ItemListHolder?,
)
