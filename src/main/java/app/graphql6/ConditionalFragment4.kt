package app.graphql6

data class ConditionalFragment4(
    val text: String,
    val labeled: LabeledData?,
)
