package app.graphql6

data class FragmentsData(
    val typename: String,
    val containerHolder: ContainerHolder?,
    val fragmentDataE: FragmentDataE?,
    val fragmentDataC: FragmentDataC?,
    val fragmentDataD: FragmentDataD?,
)
