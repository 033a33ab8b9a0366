package app.graphql6

import app.graphql.ValueBase

data class NamedValue(
    val key: String,
    val valueBase: ValueBase,
)
