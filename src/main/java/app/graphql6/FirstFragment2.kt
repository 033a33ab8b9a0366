package app.graphql6

data class FirstFragment2(
    val __typename: String,
    val kind: String,
    val value: Any,
)
