package app.graphql6

data class FragmentWrapperValue(
    val id: String,
    val fragment: ItemListHolder,
)
