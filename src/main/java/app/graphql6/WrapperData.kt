package app.graphql6

import app.graphql.WrappedItem
import com.apollographql.apollo3.api.Query

data class WrapperData(
    val wrappedItem: WrappedItem?,
) : Query.Data
