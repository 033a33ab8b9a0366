package app.graphql6

import com.apollographql.apollo3.api.Query

data class ItemListHolder(
    val items: List<TitledContent>,
) : Query.Data
