package app.graphql6

data class ItemListData(
    val first: Int,
    val second: Int,
    val third: Int,
    val fourth: Int,
    val fifth: Int,
    val sixth: Int,
)
