package com.netflix.games.discovery.models

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** Where a game was shown: its ids, the page and section, its place in them, and the artwork used. */
data class GameTrackingInfo(
    val gameId: Int,
    val unifiedEntityId: String,
    val source: String,
    val position: Int,
    val sectionIndex: Int,
    val trackId: Int?,
    val imageKey: String?,
    val sharedMetadataUuid: String? = null
) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject()
        .put("gameId", gameId)
        .put("unifiedEntityId", unifiedEntityId)
        .put("source", source)
        .put("position", position)
        .put("sectionIndex", sectionIndex)
        .putOpt("trackId", trackId)
        .putOpt("imageKey", imageKey)
        .putOpt("sharedMetadataUuid", sharedMetadataUuid)
}
