package rendering

import app.tracking3.RenderSessionManager
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

// Render sessions of a screen shown inside an activity (a dialog): begun when it shows, ended when it goes.
fun RenderSessionManager.beginRenderSession(activity: NetflixActivity, view: AppView) {
    startRenderSession(activity, view)
}

fun RenderSessionManager.endRenderSession(activity: NetflixActivity, view: AppView) {
    activity.endRenderNavigationLevelSession(RenderCompletionReason.SUCCESS)
}
