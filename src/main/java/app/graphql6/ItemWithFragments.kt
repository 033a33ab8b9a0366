package app.graphql6

data class ItemWithFragments(
    val id: String,
    val fragmentA: FragmentA2?,
    val fragmentB: StringValue?,
    val fragmentC: FragmentC?,
)
