package com.netflix.nfgsdk.internal.playeridentity

import app.identity.HandleStatusResult

// What the handle screen asks of the auto-handle feature.
interface AutoHandleAgent {
    suspend fun fetchSuggestedHandle(): HandleStatusResult

    suspend fun usePrefetchedSuggestedHandle(): HandleStatusResult?

    fun onSetHandleResult(result: Any?)

    fun suggestHandleTooltipShown()
}
