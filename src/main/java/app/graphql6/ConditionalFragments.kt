package app.graphql6

data class ConditionalFragments(
    val typename: String,
    val first: FirstFragment2?,
    val second: SecondFragment?,
    val optional: OptionalFragment?,
)
