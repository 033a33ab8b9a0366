package app.graphql6

data class ConditionalResult(
    val typename: String,
    val nameOnly: NameOnlyData?,
    val localized: LocalizedReason?,
)
