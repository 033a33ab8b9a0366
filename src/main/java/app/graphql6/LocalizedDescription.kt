package app.graphql6

import app.graphql.NamedValue

data class LocalizedDescription(
    val content: String,
    val namedValue: NamedValue,
)
