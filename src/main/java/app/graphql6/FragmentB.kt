package app.graphql6

data class FragmentB(
    val first: String,
    val second: String,
)
