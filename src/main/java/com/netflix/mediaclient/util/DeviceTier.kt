package com.netflix.mediaclient.util

/** Performance tier of the device, chosen at start from the screen size. */
enum class DeviceTier {
    PERFORMANCE,
    STANDARD,
    ENTERPRISE,
}
