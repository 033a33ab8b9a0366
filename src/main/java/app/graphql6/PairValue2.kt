package app.graphql6

data class PairValue2(
    val name: String,
    val label: String,
    val payload: Any,
)
