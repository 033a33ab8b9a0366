package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class OptionalEntry(
    val entry: EntryValue?,
) : Mutation.Data
