package app.graphql6

import app.graphql.types.Nested

data class SecondItemChild(
    val nested: Nested?,
)
