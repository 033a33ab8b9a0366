package app.graphql6

data class FragmentDataC(
    val __typename: String,
    val alert: AlertData?,
)
