package app.graphql6

import app.graphql.types.IdValue

data class PairData(
    val id: IdValue,
    val fragment: FragmentData?,
)
