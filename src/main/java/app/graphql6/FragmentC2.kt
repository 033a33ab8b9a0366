package app.graphql6

data class FragmentC2(
    val firstName: String,
    val secondName: String,
    val ref: NamedRefData?,
)
