package app.graphql6

import app.graphql.FragmentData2

data class AggregatedStatQueryItem(
    val __typename: String,
    val fragment: FragmentData2,
)
