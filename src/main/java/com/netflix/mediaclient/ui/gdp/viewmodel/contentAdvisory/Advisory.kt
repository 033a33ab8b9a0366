package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A notice shown over the game for [duration] seconds after [delay] seconds: its kind and texts. */
interface Advisory {
    val type: Type?
    val duration: Float
    val delay: Float
    val message: String?
    val secondaryMessage: String?

    /** The advisory's data as sent in [jsonElem]. */
    fun getData(jsonElem: JsonElement): JsonObject

    enum class Type {
        CONTENT_ADVISORY
    }
}
