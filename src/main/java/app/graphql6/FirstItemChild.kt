package app.graphql6

data class FirstItemChild(
    val name: String,
)
