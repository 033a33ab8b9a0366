package app.graphql6

data class FragmentB3(
    val name: String,
    val conditionalFragmentData: ConditionalFragmentData?,
)
