package app.graphql6

data class RefValue(
    val id: String,
    val fragmentData: ItemListHolder,
)
