package app.graphql

import com.apollographql.apollo3.api.Fragment

// Game fragment of the discovery rows, with the members the game cards and the menu read.
data class GameFragment(
    val gameId: Int,
    val unifiedEntityId: String,
    val obfuscatedId: String?,
    val title: String,
    val subGame: SubGame?,
    val description: String?,
    val appInfo: AppInfo?,
    val deeplinkInfo: DeeplinkInfo?,
) : Fragment.Data {
    data class SubGame(
        val text: String?,
    )

    data class AppInfo(
        val packageReference: PackageReference?,
    )

    data class PackageReference(
        val packageName: String?,
    )

    data class DeeplinkInfo(
        val deeplink: String?,
    )
}
