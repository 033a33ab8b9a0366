package app.graphql6

import app.graphql.RecordData

data class NamedRecord2(
    val name: String,
    val record: RecordData,
)
