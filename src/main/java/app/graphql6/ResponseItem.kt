package app.graphql6

data class ResponseItem(
    val name: String,
    val measure: MeasureData?,
    val action: ActionWithText?,
)
