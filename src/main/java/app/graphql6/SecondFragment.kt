package app.graphql6

data class SecondFragment(
    val title: String,
    val description: String?,
)
