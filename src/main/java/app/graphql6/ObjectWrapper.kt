package app.graphql6

data class ObjectWrapper(
    val namedValue: NamedValue?,
)
