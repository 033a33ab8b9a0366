package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.gdp.GdpActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity

/** Opens what the menu and the game pages link to: a game's details page, its app or store page, a web page. */
object MediaClientUtil {
    private val TAG = NetflixFragment.decodeString("")

    /** Opens the details page of [gameId] over [activity]. */
    @JvmStatic
    fun launchGameDetails(gameId: Int, activity: NetflixActivity, sharedMetadataUUID: String?) {
        GdpActivity.startGdpActivity(
            activity,
            NetflixActivitySessionKeyGenerator.generate(NetflixFragment.decodeString("")),
            gameId,
            sharedMetadataUUID
        )
    }

    /** Opens the details page of [gameId] from a screen of the library ([context] is or wraps a [NetflixActivity]). */
    @JvmStatic
    fun openGameDetails(gameId: Int, context: Context, sharedMetadataUUID: String?) {
        val activity = ActivityUtils.unwrapActivity(context) as? NetflixActivity
        if (activity == null) {
            Log.warn(TAG, NetflixFragment.decodeString("") + gameId)
            return
        }
        launchGameDetails(gameId, activity, sharedMetadataUUID)
    }

    /** As [openGameDetails], from a page of type [pageType]. */
    @JvmStatic
    fun openGameDetails(context: Context, gameId: Int, pageType: AppView, gameName: String?) {
        Log.debug(TAG, NetflixFragment.decodeString("") + pageType + gameName)
        openGameDetails(gameId, context, null)
    }

    /** Opens the game known only by its id: its details page, which offers to play it. */
    @JvmStatic
    fun openGameById(gameId: Int, context: Context, pageType: AppView) {
        openGameDetails(gameId, context, null)
    }

    /** Opens [url] in the library's web view. */
    @JvmStatic
    fun openUrl(context: Context, url: String, pageType: AppView, sourceId: String?) {
        val activity = ActivityUtils.unwrapActivity(context) as? Activity ?: return
        ExternalLinkActivity.startActivity(
            activity, url, null, pageType,
            NetflixActivitySessionKeyGenerator.generate(NetflixFragment.decodeString(""))
        )
    }

    /** Opens the game [packageName]: its deep link or app when installed, else its store page. */
    @JvmStatic
    fun openPlayStore(activity: NetflixActivity, packageName: String, sharedMetadataUUID: String?, universalDeeplink: String?) {
        val launch = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (universalDeeplink != null) {
            val deeplink = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(universalDeeplink))
                .setPackage(packageName)
            if (deeplink.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(deeplink)
                return
            }
        }
        if (launch != null) {
            activity.startActivity(launch)
        } else if (activity is SdkBaseActivity) {
            activity.startUrlActivity(packageName, NetflixFragment.decodeString("") + sharedMetadataUUID, false)
        }
    }
}
