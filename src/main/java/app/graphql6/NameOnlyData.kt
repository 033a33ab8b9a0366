package app.graphql6

data class NameOnlyData(
    val name: String,
)
