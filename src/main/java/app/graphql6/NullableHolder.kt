package app.graphql6

import com.apollographql.apollo3.api.Query

data class NullableHolder(
    val item: DefaultGamesSdkPageItem?,
) : Query.Data
