package app.graphql6

data class ObjectList(
    val a: List<ConditionalFragments>,
)
