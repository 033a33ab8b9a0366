package app.graphql6

/**
 * Profile result fragment for a player that has no profile: the player id.
 */
data class FragmentE(
    val playerId: String,
)
