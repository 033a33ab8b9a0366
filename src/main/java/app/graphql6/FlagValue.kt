package app.graphql6

data class FlagValue(
    val flag: Boolean?,
)
