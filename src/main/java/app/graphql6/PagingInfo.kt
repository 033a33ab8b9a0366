package app.graphql6

data class PagingInfo(
    val offset: Int?,
    val limit: Int?,
    val cursor: String?,
)
