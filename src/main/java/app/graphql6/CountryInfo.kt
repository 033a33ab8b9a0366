package app.graphql6

data class CountryInfo(
    val name: String?,
    val code: String,
    val phoneInfo: CountryPhoneInfo?,
)
