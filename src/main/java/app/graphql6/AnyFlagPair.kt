package app.graphql6

data class AnyFlagPair(
    val anyValue: Any?,
    val flag: Boolean?,
)
