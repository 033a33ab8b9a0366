package profiledata

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration

fun ProfileData.Companion.create(
    guid: String? = null,
    name: String? = null,
    fullHandle: String? = null,
    avatarUrl: String? = null,
    primaryLanguage: String? = null,
    ucid: String? = null,
    gamerProfileId: String? = null,
    gamerAccessToken: String? = null,
    isPinLocked: Boolean = false,
    isKids: Boolean = false,
    handleConfiguration: HandleConfiguration? = null
): ProfileData = ProfileData(
    guid, name, fullHandle, avatarUrl, primaryLanguage, ucid,
    gamerProfileId, gamerAccessToken, isPinLocked, isKids, handleConfiguration
)
