package app.graphql6

import app.graphql.FragmentData

data class NodeData(
    val typename: String,
    val fragmentData: FragmentData,
)
