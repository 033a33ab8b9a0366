package app.graphql6

data class ContextData(
    val a: List<ContextEntry?>?,
)
