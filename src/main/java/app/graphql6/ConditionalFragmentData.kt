package app.graphql6

data class ConditionalFragmentData(
    val typename: String,
    val fragment: ItemListHolder?,
)
