package app.graphql

import com.apollographql.apollo3.api.Fragment

/** The fourth fragment of the game detail record ([ScoreAdapter]): a score and its optional details. */
data class FourthField(
    val score: Int,
    val details: DetailsAdapter2?,
) : Fragment.Data
