package app.graphql6

data class MultiFragmentHolder(
    val value: String,
    val fragmentD: FragmentD?,
    val fragmentE: FragmentE?,
    val fragmentC: FragmentC2?,
)
