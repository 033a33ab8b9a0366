package app.graphql6

data class ItemListHolder(
    val items: List<TitledContent>,
)
