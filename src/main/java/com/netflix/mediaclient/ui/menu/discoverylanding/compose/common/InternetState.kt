package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** Whether the discovery landing can show its content: offline only when there is no network and nothing loaded. */
enum class InternetState {
    ONLINE,
    OFFLINE
}
