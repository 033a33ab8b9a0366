package app.config3

import kotlinx.coroutines.CompletableDeferred

// Gate that WidevineDeviceAuthAgent.loadDeviceId waits on (with a time-out) before reading the stored device id.
// No step of this library makes an input hash, so the gate stands open.
internal object HashHelper {

    private val inputHashReady = CompletableDeferred(true)

    suspend fun awaitInputHashIsReady(): Boolean = inputHashReady.await()
}
