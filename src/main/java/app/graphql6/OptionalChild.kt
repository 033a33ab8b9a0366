package app.graphql6

data class OptionalChild(
    val name: String,
    val details: OptionalDetails?,
)
