package app.graphql6

data class ContainerItemData(
    val value: String,
    val fragment: FragmentB3?,
)
