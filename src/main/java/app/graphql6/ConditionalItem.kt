package app.graphql6

data class ConditionalItem(
    val b: String,
    val a: MoreEntriesData?,
)
