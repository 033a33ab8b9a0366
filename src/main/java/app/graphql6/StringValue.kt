package app.graphql6

data class StringValue(
    val value: String,
)
