package app.graphql6

data class ChildFragment(
    val name: String,
)
