/*
 * Reports whether notifications are enabled, and wraps any system throwable in a typed error
 * instead of throwing it.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface NotificationManager {
    fun areNotificationsEnabled(): Result<Boolean, AreNotificationsEnabledError>

    sealed interface AreNotificationsEnabledError {
        data class System(val throwable: Throwable) : AreNotificationsEnabledError
    }
}
