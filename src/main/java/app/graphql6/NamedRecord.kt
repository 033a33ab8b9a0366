package app.graphql6

import app.graphql.RecordData

data class NamedRecord(
    val name: String,
    val record: RecordData,
)
