package app.graphql6

data class NullableObjectHolder(
    val conditionalFragment: ConditionalFragment2?,
)
