package app.graphql6

data class ErrorInfo(
    val message: String?,
)
