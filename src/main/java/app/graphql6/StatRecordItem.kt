package app.graphql6

import app.graphql.Payload

data class StatRecordItem(
    val b: String,
    val a: Payload,
)
