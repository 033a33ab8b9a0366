package app.graphql6

import app.graphql.FragmentData

data class RefValue(
    val id: String,
    val fragmentData: FragmentData,
)
