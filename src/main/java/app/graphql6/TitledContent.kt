package app.graphql6

import app.graphql.ContentDetails

data class TitledContent(
    val title: String,
    val content: ContentDetails,
)
