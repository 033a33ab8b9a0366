package app.graphql6

import app.graphql.FragmentData

data class NameHolder2(
    val __typename: String,
    val itemList: FragmentData?,
)
