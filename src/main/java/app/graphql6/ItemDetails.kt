package app.graphql6

data class ItemDetails(
    val items: List<FlagValue?>?,
)
