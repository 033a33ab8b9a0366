package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class ResultList(
    val total: List<StatRecordItem>,
) : Mutation.Data
