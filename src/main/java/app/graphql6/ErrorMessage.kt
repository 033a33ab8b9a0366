package app.graphql6

data class ErrorMessage(
    val text: String?,
)
