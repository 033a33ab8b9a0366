package app.graphql6

data class ConditionalRef(
    val __typename: String,
    val namedNode: ConditionalFragment?,
)
