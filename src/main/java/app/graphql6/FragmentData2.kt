package app.graphql6

data class FragmentData2(
    val name: String,
    val wrapper: FragmentWrapperValue?,
)
