package app.graphql6

data class FragmentRefA(
    val identifier: String,
)
