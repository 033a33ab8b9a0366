package app.graphql6

data class ItemRef(
    val typename: String,
    val containerData: ContainerData2?,
    val objectHolder: ObjectHolder?,
    val nameHolder: NameHolder?,
)
