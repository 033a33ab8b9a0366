package app.graphql6

data class SingleStringValue(
    val value: String,
)
