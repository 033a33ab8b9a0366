package com.netflix.mediaclient.ui.menu

import android.content.Context
import auth.status.AuthResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the menu reads from and asks of the platform: versions, ESN, profiles, sign-out and the auto-login token. */
interface MenuRepository {
    fun clear()

    suspend fun createAutoLoginToken(): AuthResult

    fun getEsn(onResponse: (String) -> Unit)

    fun getGameAppBuildVersion(context: Context): String

    fun getGameAppVersion(context: Context): String

    fun getNgpUserVersion(): String

    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)

    fun logout(onResponse: (Status, String?) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
}
