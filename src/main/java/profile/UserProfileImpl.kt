package profile

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import profiledata.ProfileData

class UserProfileImpl(private var data: ProfileData) : UserProfile {
    private var gamePreferredLanguage: String? = null

    override fun getProfileGuid(): String? = data.guid

    override fun getProfileName(): String? = data.name

    override fun getFullHandle(): String? = data.fullHandle

    override fun getAvatarUrl(): String? = data.avatarUrl

    override fun getPrimaryLanguage(): String? = data.primaryLanguage

    override fun getUcid(): String? = data.ucid

    override fun getGamerProfileId(): String? = data.gamerProfileId

    override fun getGamerAccessToken(): String? = data.gamerAccessToken

    override fun setGamerAccessToken(token: String?) {
        data = data.copy(gamerAccessToken = token)
    }

    override fun getGamePreferredLanguage(): String? = gamePreferredLanguage

    override fun setGamePreferredLanguage(language: String?) {
        gamePreferredLanguage = language
    }

    override fun isProfilePinLocked(): Boolean = data.isPinLocked

    override fun isKidsProfile(): Boolean = data.isKids

    override fun getHandleConfiguration(): HandleConfiguration? = data.handleConfiguration
}
