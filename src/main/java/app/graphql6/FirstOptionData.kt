package app.graphql6

data class FirstOptionData(
    val holder: StringFragmentHolder?,
)
