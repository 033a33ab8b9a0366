package com.netflix.mediaclient.ui.identity

import app.identity.HandleStatusResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

internal interface IdentityRepository {
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result

    suspend fun fetchSuggestedHandle(): HandleStatusResult

    fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit)

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    fun shouldShowSuggestHandleTooltip(): Boolean

    fun suggestHandleTooltipShown()

    suspend fun usePrefetchedSuggestedHandle(): HandleStatusResult?
}
