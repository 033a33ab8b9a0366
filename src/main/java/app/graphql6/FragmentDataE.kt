package app.graphql6

data class FragmentDataE(
    val name: String,
    val alertData: AlertData2?,
)
