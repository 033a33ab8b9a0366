package profiledata

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration

data class ProfileData(
    val guid: String?,
    val name: String?,
    val fullHandle: String?,
    val avatarUrl: String?,
    val primaryLanguage: String?,
    val ucid: String?,
    val gamerProfileId: String?,
    val gamerAccessToken: String?,
    val isPinLocked: Boolean,
    val isKids: Boolean,
    val handleConfiguration: HandleConfiguration?
) {
    companion object
}
