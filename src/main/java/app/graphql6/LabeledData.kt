package app.graphql6

import app.graphql.ExtraData

data class LabeledData(
    val label: String,
    val extra: ExtraData?,
)
