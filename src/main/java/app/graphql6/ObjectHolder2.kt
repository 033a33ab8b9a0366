package app.graphql6

import app.graphql.ItemGenre

data class ObjectHolder2(
    val objectItem: ItemGenre?,
)
