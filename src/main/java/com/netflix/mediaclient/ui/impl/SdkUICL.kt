package com.netflix.mediaclient.ui.impl

/** Client logging of the library's UI shown over the game (the Netflix access button and its API calls). */
interface SdkUICL {
    fun logHideNetflixAccessButtonApi()

    fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?)

    fun logNetflixAccessButtonPresented()

    fun logNetflixAccessButtonSelected()

    fun logShowNetflixAccessButtonApi()
}
