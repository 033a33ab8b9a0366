package app.graphql6

import app.graphql.FragmentData

data class MoreEntries(
    val __typename: String,
    val fragmentData: FragmentData,
)
