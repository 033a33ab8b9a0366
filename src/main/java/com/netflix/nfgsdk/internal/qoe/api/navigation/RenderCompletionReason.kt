package com.netflix.nfgsdk.internal.qoe.api.navigation

/** How a screen's render session ended; the position selects end, cancel or failure of the session. */
enum class RenderCompletionReason {
    SUCCESS,
    NAVIGATED_AWAY,
    ERROR
}
