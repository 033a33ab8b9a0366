package app.graphql6

import app.graphql.PaFragment

data class ItemData(
    val b: String,
    val a: PaFragment,
)
