package app.graphql6

import app.graphql.FragmentData

data class OptionalDetails(
    val nodeA: String,
    val fragmentData: FragmentData,
)
