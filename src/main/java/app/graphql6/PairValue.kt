package app.graphql6

data class PairValue(
    val name: String,
    val ref: RefValue?,
)
