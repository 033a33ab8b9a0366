package app.graphql6

data class FragmentRef(
    val text: String?,
)
