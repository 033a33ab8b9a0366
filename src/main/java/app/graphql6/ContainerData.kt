package app.graphql6

data class ContainerData(
    val name: String,
    val label: String?,
)
