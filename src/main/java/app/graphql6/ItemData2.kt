package app.graphql6

data class ItemData2(
    val typename: String,
    val firstFragment: FirstFragment?,
    val pairData: PairData?,
)
