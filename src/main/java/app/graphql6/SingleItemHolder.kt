package app.graphql6

import com.apollographql.apollo3.api.Query

data class SingleItemHolder(
    val item: ItemDetails,
) : Query.Data
