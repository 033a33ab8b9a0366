package app.graphql6

import app.graphql.FragmentData2

data class StatRecordItem(
    val b: String,
    val a: FragmentData2,
)
