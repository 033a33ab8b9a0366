/*
 * Drives a discovery landing screen. It loads a page of sections from DiscoveryRepo for the path
 * of menuSettingType, then exposes that page and its loading status, the internet flag, the
 * current game and the games logo as read-only StateFlows. fetchGamePage is the entry call.
 * fetchMoreSection and fetchMoreGamesForSection rebuild the current state around newly fetched
 * content, and onNetworkChange retries the first load once connectivity returns. Click and
 * impression handlers send tracking through DiscoveryCl or Logger and navigate through
 * MediaClientUtil. All work is launched in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.MediaClientUtil
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.PrefsUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogTagBase
import sections.PagedSectionMetadata
import tracking.withExtra

/**
 * dataProcessingDispatcher defaults to Dispatchers.Default. Only the tracking coroutines for
 * RankedElementEntity clicks and impressions use it; fetches launch on viewModelScope's own
 * dispatcher.
 */
class DiscoveryViewModel(
  private val discoveryRepo: DiscoveryRepo,
  private val discoveryCl: DiscoveryCl,
  private val menuSettingType: MenuSettingType,
  private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
  
  /**
   * Every fetch writes here through update, which recomputes from the latest value, so concurrent
   * coroutines do not overwrite each other with a stale snapshot.
   */
  private val mutableViewState = MutableStateFlow(DiscoveryViewState())
  
  val discoveryViewState: StateFlow<DiscoveryViewState> = mutableViewState.asStateFlow()
  
  /**
   * Starts ONLINE and changes only in onNetworkChange.
   */
  private val mutableInternetState = MutableStateFlow(InternetState.ONLINE)
  
  val internetState: StateFlow<InternetState> = mutableInternetState.asStateFlow()
  
  /**
   * Seeded from a stored preference so a title can show before any fetch finishes; processPageData
   * later replaces it.
   */
  private val mutableCurrentGame =
    MutableStateFlow(
      CurrentGame(
        title = PrefsUtils.getString2(AppContextHolder.application, NetflixFragment.decodeString(""), ""),
      ),
    )
  
  val currentGameState: StateFlow<CurrentGame> = mutableCurrentGame.asStateFlow()
  
  /**
   * Seeded from preferences and refreshed only when a fetched page carries a non-blank logo URL.
   */
  private val mutableGamesLogo =
    MutableStateFlow(
      PrefsUtils.getString2(AppContextHolder.application, NetflixFragment.decodeString(""), ""),
    )
  
  val gamesLogoState: StateFlow<String> = mutableGamesLogo.asStateFlow()
  
  fun fetchGamePage() {
    discoveryCl.onPageRequested()
    // Builds a fresh state with only LOADING set, so any previously loaded data is dropped while
    // the page reloads.
    mutableViewState.update {
      DiscoveryViewState(
        pageLoadingState = LoadingState.LOADING,
      )
    }
    viewModelScope.launch {
      // runCatching turns any exception from getPage into a failed Result, so the coroutine logs
      // it instead of crashing.
      val result = kotlin.runCatching { discoveryRepo.getPage(menuSettingType.path) }
      result.onFailure {
        discoveryCl.logError(NetflixFragment.decodeString("") + it)
        mutableViewState.update {
          DiscoveryViewState(
            pageLoadingState = LoadingState.ERROR,
          )
        }
      }
      // On failure getOrNull is null, so this block and the error branch above never both run.
      result.getOrNull()?.let {
        val data =
          it.discoveryPage?.page?.let { page ->
            ServerElementPageData.PageData(
              page,
            )
          }
        
        // A successful response can still lack discoveryPage or page; that is treated the same as
        // a failed request.
        if (data == null) {
          discoveryCl.logError(NetflixFragment.decodeString(""))
          mutableViewState.update {
            DiscoveryViewState(
              pageLoadingState = LoadingState.ERROR,
            )
          }
        } else {
          mutableViewState.update {
            DiscoveryViewState(
              data = processPageData(data),
              pageLoadingState = LoadingState.IDLE,
            )
          }
        }
        
        // Runs whether or not page data was present. For example, an empty logos list makes
        // firstOrNull null, so the logo keeps its stored value.
        it
          .logos
          ?.firstOrNull()
          ?.logo
          ?.url
          ?.takeIf { url -> !url.isBlank() }
          ?.let { logo ->
            PrefsUtils.putString(AppContextHolder.application, NetflixFragment.decodeString(""), logo)
            mutableGamesLogo.update { logo }
          }
      }
    }
  }
  
  fun fetchMoreSection(sectionData: ServerElementPageData.PageData) {
    viewModelScope.launch {
      val data =
        kotlin.runCatching {
          // A null endCursor from the passed page is forwarded as is, and a response without a
          // page is thrown as ApolloException so it joins the failure path below.
          discoveryRepo
            .getMoreSections(menuSettingType.path, sectionData.pageData.connection?.pageInfo?.endCursor)
            .discoveryPage
            ?.page
            ?: throw ApolloException(NetflixFragment.decodeString(""))
        }
      
      data.onFailure {
        discoveryCl.logError(NetflixFragment.decodeString("") + it)
        mutableViewState.update {
          // Unlike fetchGamePage, a failure here keeps the existing data and only clears the
          // loading state.
          it.copy(pageLoadingState = LoadingState.IDLE)
        }
      }
      
      // The new page is wrapped together with the current state.data; when no data is loaded yet,
      // null is passed in its place.
      data.getOrNull()?.let { page ->
        mutableViewState.update { state ->
          DiscoveryViewState(
            data =
              ServerElementPageData.PageData(
                page,
                state.data,
              ),
            pageLoadingState = LoadingState.IDLE,
          )
        }
      }
    }
  }
  
  fun fetchMoreGamesForSection(sectionData: ServerElementSectionData) {
    // Only sections that carry paging metadata can load more items; for any other section, no
    // request is made.
    if (sectionData is PagedSectionMetadata) {
      viewModelScope.launch {
        val data =
          kotlin.runCatching {
            // sectionEdgeId and endCursor come from the section as it was rendered, so a section
            // whose cursor was not refreshed requests the same page again.
            discoveryRepo.getMoreSectionItems(sectionData.sectionEdgeId, sectionData.endCursor)
          }
        
        data.onFailure {
          discoveryCl.logError(NetflixFragment.decodeString("") + it)
          mutableViewState.update {
            it.copy(pageLoadingState = LoadingState.IDLE)
          }
        }
        
        data.getOrNull()?.let { item ->
          mutableViewState.update { state ->
            DiscoveryViewState(
              data =
                state.data?.let { pageData ->
                  val index = sectionData.row
                  
                  ServerElementPageData.PageData(
                    pageData.pageData,
                    pageData.sections.mapIndexed { i, data ->
                      if (i == index) {
                        // Each variant keeps its old items in previousItems, takes the new item as
                        // data, and reads the next cursor from its own connection path. Any other
                        // section type stays as it was.
                        when (data) {
                          is ServerElementSectionData.ServerElementSectionSecondaryData ->
                            data.copy(
                              previousItems = data.items,
                              data = item,
                              endCursor = item.secondaryItems?.result?.connection?.pageInfo?.endCursor,
                            )
                          
                          is ServerElementSectionData.ServerElementSectionPrimaryData ->
                            data.copy(
                              previousItems = data.items,
                              data = item,
                              endCursor = item.primaryItems?.result?.connection?.pageInfo?.endCursor,
                            )
                          
                          is ServerElementSectionData.ServerElementSectionTertiaryData ->
                            data.copy(
                              previousItems = data.items,
                              data = item,
                              endCursor = item.tertiaryItems?.item?.connection?.pageInfo?.endCursor,
                            )
                          
                          else -> data
                        }
                      } else {
                        data
                      }
                    },
                  )
                },
              pageLoadingState = LoadingState.IDLE,
            )
          }
        }
      }
    } else {
      DiscoveryViewState(
        pageLoadingState = LoadingState.IDLE,
      )
    }
  }
  
  fun onNetworkChange(context: Context) {
    viewModelScope.launch {
      // Any state change here happens after the check, inside a launched coroutine, not during the
      // call.
      if (NetworkUtils.isNetworkConnected(
          context,
        )
      ) {
        // Ensure that the data of the first content page of the Discovery tab will be present on Network Connected
        // If the page has not loaded yet or the error screen is shown after a page fetch failure
        if (discoveryViewState.value.pageLoadingState == LoadingState.INITIAL ||
          discoveryViewState.value.pageLoadingState == LoadingState.ERROR && discoveryViewState.value.data == null
        ) {
          fetchGamePage()
        }
        mutableInternetState.update { InternetState.ONLINE }
      } else {
        // With data already loaded the flag stays ONLINE, so the offline state appears only when
        // there is nothing to show.
        mutableInternetState.update {
          if (discoveryViewState.value.data == null) InternetState.OFFLINE else InternetState.ONLINE
        }
      }
    }
  }
  
  fun onEntityClicked(
    data: ServerElementEntityData,
    context: Context,
  ) {
    when (data) {
      is ServerElementEntityData.RankedElementEntity -> {
        val pageType = discoveryCl.pageType
        // actor is used as a pair: first supplies the game or source, second the action whose type
        // picks both the tracking id and the navigation.
        val actions = data.data.actor
        val action = actions?.second
        val trackingId =
          when (action?.type) {
            NetflixFragment.decodeString("") -> NetflixFragment.decodeString("")
            NetflixFragment.decodeString("") -> NetflixFragment.decodeString("")
            else -> null
          }
        
        // Update the tracking to include the `trackingId`
        viewModelScope.launch(dataProcessingDispatcher) {
          data.trackingInfo?.withExtra(trackingId)?.let {
            discoveryCl.logSelection(it)
            
            // Track the click
            discoveryCl.logClick(
              pageType,
              it,
            )
          }
        }
        // Navigate according to the action type
        when (action?.type) {
          NetflixFragment.decodeString("") -> {
            actions?.first?.game?.let {
              MediaClientUtil.openGameById(it.gameId, context, pageType)
            }
          }
          NetflixFragment.decodeString("") -> {
            action?.fields?.link?.url?.let {
              MediaClientUtil.openUrl(context, it, pageType, actions?.first?.source?.node?.id)
            }
          }
          NetflixFragment.decodeString("") -> {
            actions?.first?.game?.let {
              MediaClientUtil.openGameDetails(context, it.gameId, pageType, it.gameName)
            }
          }
          else -> {
            // Any other action type is logged with its type and then opens game details, the same
            // as the third case.
            Log.write(
              logTag,
              NetflixFragment.decodeString("") + action?.type,
            )
            actions?.first?.game?.let {
              MediaClientUtil.openGameDetails(context, it.gameId, pageType, it.gameName)
            }
          }
        }
      }
      
      is ServerElementEntityData.SecondaryRankedElementEntity -> {
        val pageType = discoveryCl.pageType
        // Secondary and tertiary entities log only a click, with no selection event, and open
        // title details from the thumbnail's count and kind.
        data.trackingInfo?.let {
          Log.write(logTag, NetflixFragment.decodeString(""))
          discoveryCl.logClick(pageType, it)
        }
        
        data.data.owner?.entityRef?.entity?.thumbnail?.let {
          MediaClientUtil.openTitleDetails(context, it.count, pageType, it.kind)
        }
      }
      
      is ServerElementEntityData.TertiaryRankedElementEntity -> {
        val pageType = discoveryCl.pageType
        data.trackingInfo?.let {
          Log.write(logTag, NetflixFragment.decodeString(""))
          discoveryCl.logClick(pageType, it)
        }
        
        data.data.owner?.entityRef?.entity?.thumbnail?.let {
          MediaClientUtil.openTitleDetails(context, it.count, pageType, it.kind)
        }
      }
    }
  }
  
  fun onEntityImpression(entityData: ServerElementEntityData) {
    when (entityData) {
      is ServerElementEntityData.RankedElementEntity ->
        viewModelScope.launch(dataProcessingDispatcher) {
          val trackingInfo = entityData.trackingInfo
          if (trackingInfo != null) {
            discoveryCl.logImpression(trackingInfo)
          }
        }
      is ServerElementEntityData.SecondaryRankedElementEntity ->
        entityData.trackingInfo?.let {
          Logger.INSTANCE.logEvent(
            Presented(
              AppView.boxArt,
              false,
              it,
            ),
          )
        }
      
      is ServerElementEntityData.TertiaryRankedElementEntity ->
        entityData.trackingInfo?.let {
          Logger.INSTANCE.logEvent(
            Presented(
              AppView.boxArt,
              false,
              it,
            ),
          )
        }
    }
  }
  
  /**
   * The companion extends LogTagBase; the Log.write calls in this class pass logTag.
   */
  companion object : LogTagBase(NetflixFragment.decodeString(""))
  
  // Stores the title of the first single item section and makes it the current game
  private fun processPageData(data: ServerElementPageData.PageData): ServerElementPageData.PageData {
    /**
     * Only the first section is inspected. If it is not a SingleItemSectionData, the current game
     * and preferences stay untouched.
     */
    data.sections.firstOrNull()?.let { section ->
      if (section is ServerElementSectionData.SingleItemSectionData) {
        val heroData = section.data.singleItem
        val title =
          heroData
            ?.game
            ?.details
            ?.stats
            ?.title
        // A failed preference write is caught and only logged, so page display does not depend on
        // it.
        title?.let {
          val result =
            kotlin.runCatching {
              PrefsUtils.putString(AppContextHolder.application, NetflixFragment.decodeString(""), it)
            }
          result.onFailure { Log.write(logTag, NetflixFragment.decodeString("") + it) }
        }
        
        mutableCurrentGame.update {
          // A missing title keeps the previous title, but the section is still replaced with the
          // new one.
          CurrentGame(title ?: it.title, section)
        }
      }
    }
    /**
     * The page data is returned unchanged; this method only has side effects.
     */
    return data
  }
  
  override fun onCleared() {
  }
}
