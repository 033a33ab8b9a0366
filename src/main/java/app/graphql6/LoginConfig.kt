package app.graphql6

data class LoginConfig(
    val key: String,
    val namedCount: NamedCount?,
    val nullableFields: NullableFields?,
    val pagingInfo: PagingInfo?,
)
