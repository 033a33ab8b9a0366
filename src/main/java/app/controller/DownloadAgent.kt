package app.controller

import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.service.Agent

interface DownloadAgent : Agent {

    fun onNetflixUiShown()

    fun onNetflixUiHidden()

    fun onPlayerAccessChanged(event: PlayerAccessEvent)
}
