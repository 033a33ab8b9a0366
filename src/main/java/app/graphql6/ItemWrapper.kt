package app.graphql6

data class ItemWrapper(
    val item: ItemData2?,
)
