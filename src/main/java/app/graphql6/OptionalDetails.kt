package app.graphql6

data class OptionalDetails(
    val nodeA: String,
    val fragmentData: ItemListHolder,
)
