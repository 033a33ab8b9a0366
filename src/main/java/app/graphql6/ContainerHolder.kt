package app.graphql6

data class ContainerHolder(
    val containerData: ContainerData?,
)
