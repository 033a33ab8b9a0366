package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class PlaybackResponse(
    val playback: ItemRef?,
) : Mutation.Data
