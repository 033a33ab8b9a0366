package app.graphql6

import com.apollographql.apollo3.api.Query

data class NodeWrapper(
    val nodeData: NodeData2,
) : Query.Data
