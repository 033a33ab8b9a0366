package app.graphql6

data class Item(
    val __typename: String,
    val objectRef: ObjectHolder3?,
    val idRef: FragmentSelection?,
)
