package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType

interface SdkUiApi {

    suspend fun completeErrorActivityForStatusFlow(status: Status)

    fun startAchievementNotifications()

    fun clearAllNetflixMenus()

    suspend fun completeCheckPlayerAccessErrorFlow(status: Status)

    suspend fun completeLoginPasswordUIFlow()

    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)

    suspend fun completeOnAppUpdateRequiredFlow()

    suspend fun completeOnGameLimitExceededFlow(status: Status)

    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)

    suspend fun completeOnSdkInitFailedFlow(status: Status)

    suspend fun completeShowAchievementsPanelFlow()

    suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType)

    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)

    fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit>

    fun resetAllNetflixMenus()

    fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Int): NetflixResult<Unit>
}
