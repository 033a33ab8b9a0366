package com.netflix.games.messaging.notifications

interface NotificationsApi {
    fun registerNotificationToken(notificationToken: String)

    fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)

    fun areNotificationsEnabled(): Boolean
}
