package app.config3

import kotlinx.coroutines.CompletableDeferred

// Gate that WidevineDeviceAuthAgent.loadDeviceId waits on (with a time-out) before reading the stored device id.
internal object HashHelper {

    private val inputHashReady = CompletableDeferred<Boolean>()

    suspend fun awaitInputHashIsReady(): Boolean = inputHashReady.await()
}
