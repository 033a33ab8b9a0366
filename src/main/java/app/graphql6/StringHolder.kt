package app.graphql6

data class StringHolder(
    val value: String,
)
