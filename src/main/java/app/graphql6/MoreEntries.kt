package app.graphql6

data class MoreEntries(
    val __typename: String,
    val fragmentData: ItemListHolder,
)
