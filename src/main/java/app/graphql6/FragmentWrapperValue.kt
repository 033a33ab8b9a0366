package app.graphql6

import app.graphql.FragmentData

data class FragmentWrapperValue(
    val id: String,
    val fragment: FragmentData,
)
