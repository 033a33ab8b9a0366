package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NotificationsClientImpl(
    private val notificationsStore: NotificationsStore,
    private val notificationsService: NotificationsService,
    private val notificationManager: NotificationManager,
    userStatusNotifier: UserStatusNotifier,
    override val logger: Logger,
    override val tag: String = NotificationToken.decodeString(""),
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : NotificationsApi, CoroutineScope, LoggingContext {

    // Tells the client when a user logs in or out, so the stored token follows the user.
    interface UserStatusNotifier {
        fun registerCallbacks(callbacks: Callbacks)

        interface Callbacks {
            fun onUserLogin()

            fun onUserLogout()
        }
    }

    @Volatile
    private var userLoggedIn = false

    init {
        userStatusNotifier.registerCallbacks(object : UserStatusNotifier.Callbacks {
            override fun onUserLogin() {
                userLoggedIn = true
                launch { readToken()?.let { notificationsService.registerNotificationToken(it).logFailure() } }
            }

            override fun onUserLogout() {
                userLoggedIn = false
                launch { readToken()?.let { notificationsService.revokeNotificationToken(it).logFailure() } }
            }
        })
    }

    override fun registerNotificationToken(notificationToken: String) {
        launch { doRegisterNotificationToken(notificationToken) }
    }

    override fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) {
        launch { notificationsService.handleNotificationEvent(notificationEvent, jsonData).logFailure() }
    }

    override fun areNotificationsEnabled(): Boolean =
        when (val result = notificationManager.areNotificationsEnabled().logFailure()) {
            is Result.Success -> result.value
            is Result.Failure -> false
        }

    private suspend fun doRegisterNotificationToken(value: String) {
        val token = when (val parsed = NotificationToken.parse(value).logFailure()) {
            is Result.Success -> parsed.value
            is Result.Failure -> return
        }
        if (notificationsStore.writeNotificationToken(token).logFailure() is Result.Failure) return
        if (userLoggedIn) {
            notificationsService.registerNotificationToken(token).logFailure()
        }
    }

    private suspend fun readToken(): NotificationToken? =
        when (val result = notificationsStore.readNotificationToken()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
}
