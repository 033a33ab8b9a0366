package app.graphql6

data class DualFragment(
    val typeName: String,
    val fragmentB: FragmentB?,
    val fragmentA: FragmentA?,
)
