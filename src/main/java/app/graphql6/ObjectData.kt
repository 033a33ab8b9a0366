package app.graphql6

data class ObjectData(
    val id: String,
    val config: NamedConfig,
)
