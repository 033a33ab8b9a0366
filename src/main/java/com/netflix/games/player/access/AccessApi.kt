package com.netflix.games.player.access

import com.netflix.games.Callback

interface AccessApi {
    fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    fun showNetflixAccessUi(callback: Callback<PlayerAccessInfo>)

    fun getCurrentPlayerAccess(): PlayerAccessInfo?

    fun logFailure(callback: Callback<String>)
}
