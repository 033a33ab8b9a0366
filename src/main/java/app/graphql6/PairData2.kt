package app.graphql6

data class PairData2(
    val first: String,
    val second: String?,
)
