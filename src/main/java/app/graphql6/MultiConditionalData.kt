package app.graphql6

data class MultiConditionalData(
    val typename: String,
    val first: FirstOptionData?,
    val second: SecondOption?,
    val text: NullableText?,
)
