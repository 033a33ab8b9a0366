package app.graphql6

data class ContainerData3(
    val containerItem: ContainerItemData?,
)
