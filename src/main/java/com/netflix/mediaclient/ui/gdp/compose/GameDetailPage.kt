/*
 * Renders a game detail screen in Jetpack Compose, choosing a portrait or landscape layout from
 * the device configuration. GameDetailPage reads the current orientation and hands its arguments
 * to GameDetailPagePortrait or GameDetailPageLandscape. Each layout is a scrolling Column that
 * stacks a billboard, a media carousel, a related games row and a more details section. The file
 * also holds top-level mutable strings that initStrings fills through decodeString, and the
 * preview and the orientation error message read from them. Those strings are filled when the
 * file's class initializes, so calling any function here runs initStrings first.
 */
package com.netflix.mediaclient.ui.gdp.compose

import com.netflix.mediaclient.ui.gdp.decryptString as decodeString
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardLandscape
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.compose.components.MediaCarousel
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.mediaclient.ui.gdp.compose.components.MoreGameDetails
import com.netflix.mediaclient.ui.gdp.compose.components.RelatedGamesRow
import com.netflix.mediaclient.ui.gdp.compose.components.Synopsis
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

import theme.colorToken

/**
 * Each of these starts as an empty string and is then overwritten by initStrings. Kotlin runs
 * top-level initializers in file order, and these come before stringsInitialized, so their ""
 * values are assigned first and initStrings replaces them afterwards. Moving stringsInitialized
 * above them would let these "" initializers wipe out what initStrings wrote.
 */
var ratingText: String = ""

var detailsData: String = ""

var onSimilarGameClick: String = ""

var genreTags: String = ""

var footerText: String = ""

var heroImageUrl: String = ""

var audioTags: String = ""

var moreDetails: String = ""

var onPrimaryClick: String = ""

var gameName: String = ""

var onSimilarSelect: String = ""

var invalidOrientationMessage: String = ""

var carouselItems: String = ""

var pageTitle: String = ""

var videoTags: String = ""

var gameOrientation: String = ""

var genreLabel: String = ""

var languageText: String = ""

var similarGameKey: String = ""

var mediaItems: String = ""

var studioName: String = ""

var releaseNote: String = ""

var contentAdvisory: String = ""

var shareText: String = ""

var castNames: String = ""

var playLabel: String = ""

var copyrightText: String = ""

var gameId: String = ""

var gameSubtitle: String = ""

var contentRating: String = ""

var onMoreClick: String = ""

var onDetailsClick: String = ""

var similarGameTwoId: String = ""

var posterUrl: String = ""

var similarGameThreeId: String = ""

var gameLogo: String = ""

var detailsSubtitle: String = ""

var gameDescription: String = ""

var directorNames: String = ""

var detailsTitle: String = ""

var subtitleText: String = ""

var relatedGames: String = ""

var portraitId: String = ""

var similarGames: String = ""

var gameTitle: String = ""

var onInfoClick: String = ""

var onWatchClick: String = ""

var onBackClick: String = ""

var pageGameId: String = ""

var moodTags: String = ""

var similarGameOneId: String = ""

var synopsisTags: String = ""

var placeholderText: String = ""

var screenOrientation: String = ""

var advisoryInfo: String = ""

// Fills the strings above once when this file's class is loaded.
private val stringsInitialized: Unit = initStrings(false)

/**
 * Builds sample lists and a MoreGameDetailsData from the top-level strings, then renders
 * GameDetailPage inside a full-size cyan Box, passing in a black background modifier.
 * GameDetailPage picks its layout from the running configuration, so this shows whichever layout
 * matches the current orientation.
 */
@Composable
fun GameDetailPagePreview() {
  val modes: List<String> = listOf<String>(genreTags, moodTags)
  val cast: List<String> = listOf<String>(castNames, directorNames)
  // The three sample games get ids 1 to 3, all share placeholderText, and leave their last three
  // fields empty.
  val similar: List<SimilarGame> = listOf<SimilarGame>(SimilarGame(1, similarGameOneId, placeholderText, "", "", ""), SimilarGame(2, similarGameTwoId, placeholderText, "", "", ""), SimilarGame(3, similarGameThreeId, placeholderText, "", "", ""))
  val detailTags: List<String> = listOf<String>(genreTags, moodTags)
  val tags: List<String> = listOf<String>(videoTags, audioTags)
  val synopsisList: List<String> = listOf<String>(synopsisTags)
  // This local shadows the top-level moreDetails string, but only inside this function. Its
  // ContentAdvisory is built with the same arguments as the one passed to GameDetailPage below,
  // yet it is a separate construction.
  val moreDetails: MoreGameDetailsData = MoreGameDetailsData(placeholderText, detailsSubtitle, synopsisList, detailsTitle, ContentAdvisory("", "", "", "", listOf(), "", AdvisoryBoard.ACB, "", "", "", "", "", null, 0.0f, 0.0f, "", ""), ratingText, detailTags, 4, 1, studioName, languageText, tags, false, copyrightText, footerText, 2021)
  Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {
    // The lambdas are wrapped in remember so the same instances survive recomposition.
    // GameOrientation.LANDSCAPE here is the game's orientation, which is forwarded to
    // MediaCarousel. It is not the device orientation; GameDetailPage reads that for itself.
    GameDetailPage("", "", "", releaseNote, placeholderText, true, remember { {} }, remember { {} }, shareText, playLabel, modes, GameOrientation.LANDSCAPE, cast, similar, remember { { _: SimilarGame -> } }, ContentAdvisory("", "", "", "", listOf(), "", AdvisoryBoard.ACB, "", "", "", "", "", null, 0.0f, 0.0f, "", ""), ratingText, moreDetails, remember { {} }, Modifier.background(Color.Black))
  }
}

/**
 * In this layout the billboard also receives the call-to-action callbacks, the synopsis header,
 * the synopsis and the modes. This is because, unlike the portrait layout, it has no separate
 * CallToActions, Synopsis or Modes sections beneath it.
 */
@Composable
fun GameDetailPageLandscape(
  title: String,
  description: String,
  logoUrl: String,
  mediaUrl: String?,
  isPlayable: Boolean,
  onPrimaryAction: () -> Unit,
  onSecondaryAction: () -> Unit,
  synopsisHeader: String,
  synopsis: String,
  modes: List<String>?,
  orientation: GameOrientation,
  mediaList: List<String>,
  similarGameList: List<SimilarGame>,
  onSimilarGameSelected: (SimilarGame) -> Unit,
  advisory: ContentAdvisory,
  rating: String?,
  gameDetails: MoreGameDetailsData,
  onBillboardAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier comes first in the chain, so any size or padding it sets applies outside
  // the page background and the scroll container. rememberScrollState keeps the scroll position
  // across recompositions.
  Column(
    modifier = modifier
      .fillMaxSize()
      .background(colorToken(Token.Color.pageBackground))
      .verticalScroll(rememberScrollState())
  ) {
    GameMotionBillboardLandscape(title, description, logoUrl, mediaUrl, isPlayable, advisory, rating, onBillboardAction, onPrimaryAction, onSecondaryAction, synopsisHeader, synopsis, modes)
    MediaCarousel(orientation, mediaList)
    RelatedGamesRow(similarGameList, onSimilarGameSelected)
    MoreGameDetails(gameDetails)
    // The trailing 32 dp gap keeps the last section from ending flush with the bottom of the
    // scrollable area.
    Spacer(Modifier.height(32.dp))
  }
}

/**
 * Here the billboard gets only the images, text, playability, advisory, rating and billboard
 * callback. The actions, synopsis and modes then follow as their own sections, in the order they
 * are called below, all inside one vertical scroll.
 */
@Composable
fun GameDetailPagePortrait(
  title: String,
  description: String,
  logoUrl: String,
  mediaUrl: String?,
  isPlayable: Boolean,
  onPrimaryAction: () -> Unit,
  onSecondaryAction: () -> Unit,
  synopsisHeader: String,
  synopsis: String,
  modes: List<String>?,
  orientation: GameOrientation,
  mediaList: List<String>,
  similarGameList: List<SimilarGame>,
  onSimilarGameSelected: (SimilarGame) -> Unit,
  advisory: ContentAdvisory,
  rating: String?,
  gameDetails: MoreGameDetailsData,
  onBillboardAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .fillMaxSize()
      .background(colorToken(Token.Color.pageBackground))
      .verticalScroll(rememberScrollState())
  ) {
    GameMotionBillboardPortrait(title, description, logoUrl, mediaUrl, isPlayable, advisory, rating, onBillboardAction)
    // The same isPlayable value reaches both the billboard and these actions, so a change to it
    // recomposes both.
    CallToActions(isPlayable, onPrimaryAction, onSecondaryAction)
    Synopsis(synopsis, synopsisHeader)
    Modes(modes)
    MediaCarousel(orientation, mediaList)
    RelatedGamesRow(similarGameList, onSimilarGameSelected)
    MoreGameDetails(gameDetails)
    Spacer(Modifier.height(32.dp))
  }
}

/**
 * Dispatches on LocalConfiguration.current.orientation, which Compose updates when the
 * configuration changes, so a rotation recomposes this call into the other layout. The orientation
 * parameter plays no part in this choice and is only forwarded to the layouts. The only difference
 * between the two branches is which billboard image URL goes first.
 */
@Composable
fun GameDetailPage(
  portraitBillboardImageUrl: String,
  landscapeBillboardImageUrl: String,
  appIconImageUrl: String,
  gameTitle: String,
  genre: String?,
  isInstalled: Boolean,
  playAction: () -> Unit,
  shareAction: () -> Unit,
  synopsis: String,
  supplementalMessage: String,
  modes: List<String>?,
  orientation: GameOrientation,
  mediaUrls: List<String>,
  similarGames: List<SimilarGame>,
  onSimilarGameClick: (SimilarGame) -> Unit,
  ageRatingGuidance: ContentAdvisory,
  ageRatingLevel: String?,
  moreGameDetails: MoreGameDetailsData,
  onBackPress: () -> Unit,
  modifier: Modifier = Modifier,
) {
  when (LocalConfiguration.current.orientation) {
    Configuration.ORIENTATION_PORTRAIT -> GameDetailPagePortrait(portraitBillboardImageUrl, appIconImageUrl, gameTitle, genre, isInstalled, playAction, shareAction, synopsis, supplementalMessage, modes, orientation, mediaUrls, similarGames, onSimilarGameClick, ageRatingGuidance, ageRatingLevel, moreGameDetails, onBackPress, modifier)
    Configuration.ORIENTATION_LANDSCAPE -> GameDetailPageLandscape(landscapeBillboardImageUrl, appIconImageUrl, gameTitle, genre, isInstalled, playAction, shareAction, synopsis, supplementalMessage, modes, orientation, mediaUrls, similarGames, onSimilarGameClick, ageRatingGuidance, ageRatingLevel, moreGameDetails, onBackPress, modifier)
    else -> error(invalidOrientationMessage)
  }
}

/**
 * Assigns every top-level string from decodeString. With reload false, the assignments run once.
 * With reload true, it first recurses with false and then runs them all again, so each
 * decodeString call happens twice and the second result is the one kept. It is called once with
 * false at class initialization through stringsInitialized.
 */
fun initStrings(reload: Boolean) {
  if (reload) {
    initStrings(false)
  }
  // Each assignment writes one variable and reads none of the others, so this order differs from
  // the declaration order without any effect on which variable receives which result.
  similarGames = decodeString("")
  gameName = decodeString("")
  gameDescription = decodeString("")
  gameTitle = decodeString("")
  genreLabel = decodeString("")
  onSimilarGameClick = decodeString("")
  similarGameKey = decodeString("")
  posterUrl = decodeString("")
  placeholderText = decodeString("")
  similarGameOneId = decodeString("")
  detailsData = decodeString("")
  invalidOrientationMessage = decodeString("")
  genreTags = decodeString("")
  castNames = decodeString("")
  pageTitle = decodeString("")
  audioTags = decodeString("")
  ratingText = decodeString("")
  languageText = decodeString("")
  footerText = decodeString("")
  gameOrientation = decodeString("")
  shareText = decodeString("")
  gameId = decodeString("")
  onWatchClick = decodeString("")
  similarGameTwoId = decodeString("")
  videoTags = decodeString("")
  releaseNote = decodeString("")
  onDetailsClick = decodeString("")
  heroImageUrl = decodeString("")
  pageGameId = decodeString("")
  onBackClick = decodeString("")
  contentRating = decodeString("")
  screenOrientation = decodeString("")
  mediaItems = decodeString("")
  onMoreClick = decodeString("")
  onSimilarSelect = decodeString("")
  onPrimaryClick = decodeString("")
  portraitId = decodeString("")
  advisoryInfo = decodeString("")
  gameSubtitle = decodeString("")
  detailsTitle = decodeString("")
  studioName = decodeString("")
  playLabel = decodeString("")
  similarGameThreeId = decodeString("")
  relatedGames = decodeString("")
  subtitleText = decodeString("")
  moodTags = decodeString("")
  onInfoClick = decodeString("")
  directorNames = decodeString("")
  copyrightText = decodeString("")
  detailsSubtitle = decodeString("")
  synopsisTags = decodeString("")
  moreDetails = decodeString("")
  gameLogo = decodeString("")
  contentAdvisory = decodeString("")
  carouselItems = decodeString("")
}
