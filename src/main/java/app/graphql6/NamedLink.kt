package app.graphql6

data class NamedLink(
    val name: String,
    val link: Link?,
)
