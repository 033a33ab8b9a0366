package app.graphql6

data class ContainerData2(
    val item: ItemData?,
)
