package app.graphql6

data class OptionalFragment(
    val typename: String,
    val description: String?,
)
