package app.graphql6

import app.graphql.ItemFragment

data class NamedItem(
    val __typename: String,
    val itemFragment: ItemFragment?,
)
