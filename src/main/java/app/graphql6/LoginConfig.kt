package app.graphql6

data class LoginConfig(
    val key: String,
    val recaptchaConfig: NamedCount?,
    val nullableFields: NullableFields?,
    val pagingInfo: PagingInfo?,
)
