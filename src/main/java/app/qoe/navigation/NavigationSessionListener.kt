package app.qoe.navigation

import com.netflix.mediaclient.ui.NetflixActivity

/** Told when an activity whose navigation sessions are tracked goes away. */
interface NavigationSessionListener {
    fun onDestroy(activity: NetflixActivity)
}
