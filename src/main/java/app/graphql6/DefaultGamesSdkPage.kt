package app.graphql6

import app.graphql.LinkDetails

data class DefaultGamesSdkPage(
    val id: String,
    val data: LinkDetails,
)
