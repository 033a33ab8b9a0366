package app.graphql

data class LanguagePreference(
    val preferredLanguage: String,
    val defaultLanguage: String,
)
