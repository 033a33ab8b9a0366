package app.graphql6

data class CountryPhoneInfo(
    val name: String?,
)
