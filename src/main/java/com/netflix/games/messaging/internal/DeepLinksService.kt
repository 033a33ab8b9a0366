/*
 * Contract for acting on a deep link: it returns Unit on success, or an error for a rejected URL
 * or a wrapped system throwable.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface DeepLinksService {
    suspend fun handleDeepLink(
        deepLinkUrl: String,
        processedByGame: Boolean,
    ): Result<Unit, HandleDeepLinkError>

    sealed interface HandleDeepLinkError {
        data class MalformedUrl(val url: String) : HandleDeepLinkError
        data class System(val throwable: Throwable) : HandleDeepLinkError
    }
}
