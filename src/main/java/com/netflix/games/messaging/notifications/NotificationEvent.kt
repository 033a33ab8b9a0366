package com.netflix.games.messaging.notifications

enum class NotificationEvent {
    RECEIVED,
    PRESENTED,
    DISMISSED,
    IGNORED,
    ACKNOWLEDGED,
    SCHEDULED,
}
