package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class ProfileWrapper(
    val fragments: FragmentsData?,
) : Mutation.Data
