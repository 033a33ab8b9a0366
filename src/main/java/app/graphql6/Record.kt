package app.graphql6

data class Record(
    val name: String,
    val count: Int?,
    val namedRecord: NamedRecord?,
)
