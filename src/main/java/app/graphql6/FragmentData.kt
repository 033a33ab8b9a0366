package app.graphql6

data class FragmentData(
    val name: String?,
)
