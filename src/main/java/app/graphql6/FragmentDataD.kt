package app.graphql6

data class FragmentDataD(
    val alertData3: AlertData?,
)
