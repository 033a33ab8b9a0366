package app.controller

import com.netflix.mediaclient.service.Agent

interface DownloadAgent : Agent {

    fun onNetflixUiShown()

    fun onNetflixUiHidden()
}
