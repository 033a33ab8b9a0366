/*
 * Shows a game's detail screen as a Compose view inside a fragment whose content follows an
 * activity-scoped view model's async state: a loading page, an error page, or the full detail
 * page. The fragment reads a game id and a shared UUID from its arguments, builds the view model
 * through a factory with those values, and starts the fetch when the view is created. The play,
 * share and similar-game callbacks handed to the page lead to launching the installed game or its
 * store listing, a share chooser, or replacing this activity with another game's details. Every
 * string key and intent value passes through decryptString, whose table is built lazily and shared
 * by all callers.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.MediaClientUtil
import com.netflix.nfgsdk.R
import app.image.ImageRepositoryProvider
import logging.LogTagBase
import unnamed.PlatformAgentProvider

/**
 * Built on the first decryptString call and reused afterwards.
 */
private var cipherTable: CharArray? = null

// Decodes a string by XOR-ing each character with a position-based table.
internal fun decryptString(encoded: String): String {
    if (cipherTable == null) {
        val table = CharArray(32767)
        var value = 3
        for (index in 0 until 32767) {
            // The sum is never negative, so each table entry lies in 0..62 and only the low six
            // bits of a character are changed.
            value = (value + (value xor index) + 117) % 63
            table[index] = value.toChar()
        }
        cipherTable = table
    }
    // Inputs longer than 32767 characters index past the table and throw.
    val table = cipherTable!!
    val decoded = CharArray(encoded.length)
    for (index in encoded.indices) {
        decoded[index] = (encoded[index].code xor table[index].code).toChar()
    }
    return String(decoded)
}

internal class GdpFragment : NetflixFragment() {
    private val dependencies = PlatformAgentProvider.getPlatformAgentInfo()
    /**
     * Lazy because requireActivity only succeeds once the fragment is attached; it is first read
     * inside the composition, after attachment.
     */
    private val imageRepository: ImageRepository by lazy { obtainImageRepository() }
    lateinit var viewModel: GdpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments give -1 for the id and null for the UUID.
        val gameId = arguments?.getInt(decryptString("")) ?: -1
        val sharedUuid = arguments?.getString(decryptString(""))
        // Scoped to the activity, so an existing view model instance is returned and the factory's
        // id and UUID are used only when none exists yet.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                GdpViewModelFactory(
                    dependencies,
                    gameId,
                    sharedUuid,
                ),
            )[GdpViewModel::class.java]

        viewModel.fetchGame()

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detaching the view from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImageRepositoryProvider(imageRepository) {
                    // Collection pauses while the lifecycle is below STARTED, so state changes in
                    // the background cause no recomposition.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // Uninitialized is treated like Loading, so the loading page shows until the
                    // first fetch result arrives.
                    when (val async = state) {
                        is Async.Loading, Async.Uninitialized -> {
                            GameDetailLoadingPage()
                        }

                        is Async.Fail -> {
                            GameDetailErrorPage()
                        }

                        is Async.Success -> {
                            val data = async()
                            // Evaluated on each recomposition of the success branch; launchGame
                            // checks installation again when the play action runs.
                            val isInstalled = isInstalled(data.packageName)

                            GameDetailPage(
                                portraitBillboardImageUrl = data.portraitBillboardImageUrl,
                                landscapeBillboardImageUrl = data.landscapeBillboardImageUrl,
                                appIconImageUrl = data.appIconImageUrl,
                                gameTitle = data.gameName,
                                genre = data.moreGameDetails.genre,
                                isInstalled = isInstalled,
                                playAction = getGameOnClick(data),
                                shareAction = shareOnClick(data),
                                synopsis = data.synopsis,
                                supplementalMessage = data.supplementalMessage,
                                modes = data.moreGameDetails.modes?.filterNotNull(),
                                orientation = data.orientation,
                                mediaUrls = data.mediaList,
                                similarGames = data.relatedGames,
                                onSimilarGameClick = onRelatedGameClick(this@apply),
                                ageRatingGuidance = data.advisory,
                                ageRatingLevel = data.certificationDescription,
                                moreGameDetails = data.moreGameDetails,
                                onBackPress = { requireActivity().onBackPressed() },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the presence of a launcher intent as the installed test; a detached fragment with no
     * context reports false.
     */
    private fun isInstalled(packageName: String): Boolean {
        val packageManager = context?.packageManager
        return packageManager?.getLaunchIntentForPackage(packageName) != null
    }

    private fun obtainImageRepository(): ImageRepository {
        return ImageRepository.fromActivity(requireActivity())
    }

    @Composable
    private fun getGameOnClick(data: GameDetailPageData) = {
        launchGame(data)
    }

    @Composable
    private fun onRelatedGameClick(view: ComposeView) = { game: SimilarGame ->
        openSimilarGame(
            view,
            game,
        )
    }

    @Composable
    private fun shareOnClick(data: GameDetailPageData) = {
        shareGame(data)
    }

    /**
     * Finishes the current activity first, then opens the related game's details with the view's
     * context, so the new screen replaces this one instead of stacking on it.
     */
    private fun openSimilarGame(
        view: ComposeView,
        relatedGame: SimilarGame,
    ) {
        requireActivity().finish()
        MediaClientUtil.openGameDetails(relatedGame.id, view.context, relatedGame.sharedMetadataUUID)
    }

    /**
     * The game name and a text built around the package name are put as extras, and the chooser is
     * titled with the package name.
     */
    private fun shareGame(data: GameDetailPageData) {
        val shareIntent =
            Intent(decryptString("")).apply {
                putExtra(decryptString(""), data.gameName)
                putExtra(
                    decryptString(""),
                    decryptString("") + data.packageName + decryptString(""),
                )
                type = decryptString("")
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        startActivity(Intent.createChooser(shareIntent, data.packageName))
    }

    /**
     * An installed game is started with its own launch intent plus the package name and both UUIDs
     * as extras. Otherwise a store URI built from the package name is opened if an activity
     * resolves it, and a short toast is shown if none does.
     */
    private fun launchGame(data: GameDetailPageData) {
        if (context?.packageManager?.getLaunchIntentForPackage(
                data.packageName,
            ) != null
        ) {
            val packageManager = requireActivity().packageManager
            val intent = packageManager.getLaunchIntentForPackage(data.packageName)
            // The launch intent is fetched a second time and can still be null, in which case
            // nothing is started or logged.
            if (intent != null) {
                intent.apply {
                    putExtra(
                        decryptString(""),
                        data.packageName,
                    )
                    putExtra(decryptString(""), data.sharedUuid)
                    putExtra(decryptString(""), data.sharedMetadataUUID)
                }
                requireActivity().startActivity(intent)
                Log.d(logTag, decryptString("") + data.packageName)
            }
        } else {
            val marketUri = Uri.parse(decryptString("") + data.packageName)
            val marketIntent = Intent(decryptString(""), marketUri)
            if (marketIntent.resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(marketIntent)
            } else {
                Log.c(logTag, decryptString(""))
                Toast.makeText(requireContext(), R.string.browser_unavailable, Toast.LENGTH_SHORT).show()
            }
            // Logged whether or not a store activity was found.
            Log.d(logTag, decryptString("") + data.packageName)
        }
    }

    /**
     * The tag passed to LogTagBase supplies the logTag used by the fragment's log calls.
     */
    companion object : LogTagBase(decryptString("")) {
        const val TAG = ""
        private lateinit var gameIdKey: String
        private lateinit var sharedUuidKey: String

        /**
         * The bundle keys are the companion's lateinit fields, which its init block assigns before
         * this method can run.
         */
        fun newInstance(gameId: Int, sharedMetadataUUID: String?): GdpFragment {
            return GdpFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(gameIdKey, gameId)
                        putSerializable(sharedUuidKey, sharedMetadataUUID)
                    }
            }
        }

        /**
         * Runs when the companion is first initialized, so both keys are set before any use from
         * the companion.
         */
        init {
            initStrings(isFinal = false)
        }

        /**
         * With isFinal true the method first calls itself with false, so the keys end up assigned
         * either way.
         */
        private fun initStrings(isFinal: Boolean) {
            if (isFinal) {
                initStrings(false)
            }
            sharedUuidKey = decryptString("")
            gameIdKey = decryptString("")
        }
    }
}
