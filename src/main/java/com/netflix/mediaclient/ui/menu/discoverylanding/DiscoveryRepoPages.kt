package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import app.graphql.ExpressionNode
import app.graphql.PagedFragment
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.model.AppView
import com.netflix.games.discovery.network.DiscoveryNetwork
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.MediaClientUtil

/** The discovery page as the landing reads it: the page of sections and the games' logos. */
class DiscoveryPageResponse(
    val discoveryPage: DiscoveryPageHolder?,
    val logos: List<GameLogo>?,
)

class DiscoveryPageHolder(val page: ExpressionNode?)

class GameLogo(val logo: LogoImage?)

class LogoImage(val url: String?)

/**
 * The page at [path]. The fetched page summary does not carry the page's sections in the shape the landing
 * reads ([ExpressionNode]), so the page comes back empty and the landing shows its error state.
 */
suspend fun DiscoveryRepo.getPage(path: String): DiscoveryPageResponse =
    when (val result = fetchGamePage()) {
        is DiscoveryNetwork.DiscoveryPageResult.PageFailure ->
            throw ApolloException(result.errorMessage ?: result.status.toString())
        is DiscoveryNetwork.DiscoveryPageResult.PageSuccess -> DiscoveryPageResponse(null, null)
    }

/** The sections of the page at [path] after [endCursor] (see [getPage]). */
suspend fun DiscoveryRepo.getMoreSections(path: String, endCursor: String?): DiscoveryPageResponse =
    getPage(path)

/**
 * The items of section [sectionId] after [endCursor]. The fetched section does not carry the section in the
 * shape the landing reads ([PagedFragment]), so no more items come.
 */
suspend fun DiscoveryRepo.getMoreSectionItems(sectionId: String, endCursor: String?): PagedFragment =
    when (val result = fetchGameSection(sectionId, endCursor)) {
        is DiscoveryNetwork.DiscoverySectionResult.SectionFailure ->
            throw ApolloException(result.errorMessage ?: result.status.toString())
        is DiscoveryNetwork.DiscoverySectionResult.SectionSuccess ->
            throw ApolloException(sectionId)
    }

/** A tapped title of the service (id [titleId], of [kind]): the games library has no title page, so it is logged. */
fun MediaClientUtil.openTitleDetails(context: Context, titleId: Int, pageType: AppView, kind: String) {
    Log.debug(NetflixFragment.decodeString(""), NetflixFragment.decodeString("") + pageType + titleId + kind)
}
