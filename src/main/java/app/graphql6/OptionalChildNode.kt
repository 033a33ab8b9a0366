package app.graphql6

data class OptionalChildNode(
    val __typename: String,
    val child: OptionalChild?,
)
