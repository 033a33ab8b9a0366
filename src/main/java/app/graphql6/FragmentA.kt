package app.graphql6

data class FragmentA(
    val first: String,
    val second: String,
)
