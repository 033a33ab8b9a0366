package app.graphql6

import app.graphql.FragmentData

data class NodeDetails(
    val __typename: String,
    val fragmentData: FragmentData,
)
