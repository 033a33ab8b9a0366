package app.graphql6

data class FragmentA3(
    val name: String,
)
