package app.graphql6

data class FragmentC(
    val a: String,
)
