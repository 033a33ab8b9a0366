package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class ResultList(
    val results: List<StatRecordItem>,
) : Mutation.Data
