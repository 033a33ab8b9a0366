package app.graphql6

import app.graphql.FragmentData

data class ConditionalFragmentData(
    val typename: String,
    val fragment: FragmentData?,
)
