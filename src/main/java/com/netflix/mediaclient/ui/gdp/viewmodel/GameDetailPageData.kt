package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/** What the game details page shows of one game, and what its play and share buttons need. */
data class GameDetailPageData(
    val packageName: String,
    val gameName: String,
    val portraitBillboardImageUrl: String,
    val landscapeBillboardImageUrl: String,
    val appIconImageUrl: String,
    val synopsis: String,
    val supplementalMessage: String,
    val orientation: GameOrientation,
    val mediaList: List<String>,
    val relatedGames: List<SimilarGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetailsData,
    val sharedUuid: String?,
    val sharedMetadataUUID: String?,
)
