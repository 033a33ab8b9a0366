package app.graphql6

data class ItemHolder(
    val item: NamedItem?,
)
