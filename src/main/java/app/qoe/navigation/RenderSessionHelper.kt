/*
 * Ends the navigation-level render session with the given reason when the context is a
 * NetflixActivity; any other context is ignored.
 */
package app.qoe.navigation

import android.content.Context
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

object RenderSessionHelper {
    @JvmStatic
    fun endRenderSession(
        context: Context,
        reason: RenderCompletionReason,
    ) {
        (context as? NetflixActivity)
            ?.endRenderNavigationLevelSession(reason)
    }
}
