package app.graphql6

data class FlagValue(
    val flag: Boolean?,
) {
    val value: Boolean? get() = flag
}
