package com.netflix.mediaclient.util

import android.content.Context

// What the device offers the game services (runtime, storage, network) and whether the player has
// acknowledged the service agent dialog that tells what is missing.
class AgentRequirements private constructor(
    val hasRuntime: Boolean,
    val hasStorage: Boolean,
    val hasNetwork: Boolean
) {
    val isRequired: Boolean = true

    var isAcknowledged: Boolean
        get() = acknowledged
        set(value) {
            acknowledged = value
        }

    companion object {
        private var acknowledged = false

        fun forContext(context: Context): AgentRequirements = AgentRequirements(
            hasRuntime = DeviceUtils.getTotalMemoryMb(context) > 0,
            hasStorage = StorageUtils.getFreeSpace(context.filesDir) > 0,
            hasNetwork = NetworkUtils.isNetworkConnectedOrConnecting(context)
        )
    }
}
