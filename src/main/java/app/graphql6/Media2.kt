package app.graphql6

data class Media2(
    val url: String?,
)
