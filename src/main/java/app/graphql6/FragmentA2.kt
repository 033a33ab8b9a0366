package app.graphql6

data class FragmentA2(
    val name: String,
    val count: Int,
)
