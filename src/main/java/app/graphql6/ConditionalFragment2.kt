package app.graphql6

data class ConditionalFragment2(
    val typename: String,
    val fragment: FragmentDetails?,
)
