package app.graphql6

data class FragmentD(
    val name: String,
    val playerHandleNode: PlayerHandleNode?,
)
