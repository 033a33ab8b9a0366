package com.netflix.mediaclient.service.user

import app.account.AccountData
import app.playeraccess.AccessResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

interface UserAgent : Agent {

    enum class UserState {
        LOGGED_OUT,
        LOGGED_IN,
        PROFILE_INCOMPLETE,
        LOGGED_IN_WITH_PROFILE
    }

    enum class LogoutReason {
        ACCESS_REVOKED,
        ACCESS_EXPIRED,
        USER_LOGOUT,
        SHARED_LOGOUT,
        MSL_LOGOUT,
        PENDING_LOGOUT,
        TOKENS_EXCEEDED;

        fun toTrackingName(): String = name.lowercase()

        fun toMessage(): String = name
    }

    interface NgpLoginConfigCallback {
        fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data)

        fun onLoginConfigFail(res: Status)
    }

    /** A callback for the user operations whose steps all do nothing; callers override the ones they wait for. */
    open class SimpleCallback : UserAgentCallback, RefreshAccountWorkflow.RefreshAccountCallback {
        override fun onLoginComplete(status: Status, userId: String?, name: String?) {}

        override fun onLogoutComplete(status: Status, message: String?) {}

        override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) {}

        open fun onRefreshProfilesComplete(status: Status) {}

        override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) {
            onRefreshProfilesComplete(status)
        }
    }

    val graphQLRepository: GraphQLRepository

    val isProfileReadyToUse: Boolean

    val currentAppLanguage: String

    val currentProfileGuid: String?

    val currentProfile: UserProfile?

    fun getAllProfiles(): Array<UserProfile>?

    fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?)

    val isCurrentProfileActivated: Boolean

    fun getUserState(): UserState

    fun isUserLoggedIn(): Boolean

    fun getCurrentPlayerId(): String?

    fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry

    fun getMSLUserCredentialRegistry(token: String?): MSLUserCredentialRegistry?

    fun addListener(userStatusListener: UserStatusListener)

    fun removeListener(userStatusListener: UserStatusListener)

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun onGamerAccessTokenRenewed(token: String?)

    suspend fun performSharedLogoutCheck(): Boolean

    fun requestMslLogout()

    fun selectProfile(userKey: String?, profileId: String?, callback: UserAgentCallback?)

    fun shouldShowProfileGateOrMenu(): Boolean

    suspend fun startSsoFlow(): AccessResult

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    fun logoutUser(callback: UserAgentCallback?)

    fun oneTimeDeleteUserData(): Boolean

    fun requestSharedLogout()

    fun requestNgpAccessLogout(reason: LogoutReason, callback: UserAgentCallback?)

    fun setPreferredLanguage(gamePreferredLang: String)

    fun loginUser(loginParams: LoginParams, workflowCallback: UserAgentCallback)
}
