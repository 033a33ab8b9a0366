package com.netflix.mediaclient.ui.menu

/** What [MenuActivity] asks of the menu fragment it hosts ([MenuFragment] or the discovery landing). */
interface MenuActivityCallbacks {
    fun fetchProfilesList()

    fun hideLoadingScreen()

    fun onNetworkChange()

    fun refreshProfilesList()

    fun showLoadingScreen()

    /** Starts the player-handle creation flow if the player must still pick a handle; true when it does. */
    fun willStartHandleCreationFlow(): Boolean
}
