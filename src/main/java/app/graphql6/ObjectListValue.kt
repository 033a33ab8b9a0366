package app.graphql6

import com.apollographql.apollo3.api.Query

data class ObjectListValue(
    val profiles: List<MultiFragmentHolder>?,
) : Query.Data
