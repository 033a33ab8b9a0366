package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Leaderboard entry fragment: score, position, rank and the player's profile with its handle.
 */
data class ExtraData(
    val score: Any,
    val position: Int,
    val rank: Int,
    val player: Player,
) : Fragment.Data {

    data class Player(
        val profile: Profile,
    )

    data class Profile(
        val id: String,
        val handleInfo: HandleInfo?,
    )

    data class HandleInfo(
        val handle: ServiceHandle?,
    )
}
