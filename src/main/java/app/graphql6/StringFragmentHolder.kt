package app.graphql6

import app.graphql.EmbeddedFragment

data class StringFragmentHolder(
    val value: String,
    val fragment: EmbeddedFragment,
)
