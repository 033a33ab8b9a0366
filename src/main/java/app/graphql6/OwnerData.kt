package app.graphql6

data class OwnerData(
    val name: String?,
)
