package app.graphql6

data class ResetLanguageError(
    val value: String?,
)
