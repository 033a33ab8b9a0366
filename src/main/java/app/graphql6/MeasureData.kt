package app.graphql6

data class MeasureData(
    val amount: Double?,
    val optionalData: MeasureOptionalData?,
    val conditional: ConditionalResult,
)
