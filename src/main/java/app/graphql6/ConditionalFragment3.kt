package app.graphql6

data class ConditionalFragment3(
    val typeName: String,
    val fragment: FragmentData2?,
)
