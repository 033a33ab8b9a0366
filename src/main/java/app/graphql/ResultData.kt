package app.graphql

data class ResultData(
    val values: List<String>?,
    val count: Int?,
    val offset: Int?,
    val label: String?,
    val detail: String?,
)
