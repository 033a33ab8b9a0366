package com.netflix.games.messaging.notifications

interface NotificationsApi
