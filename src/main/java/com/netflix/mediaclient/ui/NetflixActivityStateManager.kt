package com.netflix.mediaclient.ui

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps track of the library's own activities. When the game brings one of its activities to the front while
 * library activities are left stopped behind it (not finished by the user), those are finished so the flows
 * waiting on them get their results.
 */
object NetflixActivityStateManager {
    enum class NetflixActivityName {
        AchievementsActivity,
        ExternalLinkActivity,
        GamesDetailPageActivity,
        MenuActivity,
        ProfilesGateActivity,
        SdkAuthActivity,
        SdkErrorActivity,
    }

    private val created = mutableListOf<WeakReference<NetflixActivity>>()
    private val stopped = mutableSetOf<NetflixActivityName?>()

    @Synchronized
    fun onNetflixActivityCreate(activity: NetflixActivity) {
        created.removeAll { it.get() == null || it.get()!!.isDestroyed }
        created.add(WeakReference(activity))
    }

    @Synchronized
    fun onNetflixActivityStart(activity: NetflixActivity) {
        stopped.remove(activity.netflixActivityName)
    }

    @Synchronized
    fun onNetflixActivityStop(activity: NetflixActivity) {
        if (!activity.isFinishing) {
            stopped.add(activity.netflixActivityName)
        }
    }

    @Synchronized
    fun onNetflixActivityExplicitFinish(name: NetflixActivityName?) {
        stopped.remove(name)
    }

    /** Called for every activity of the process that starts; a game activity ends the stopped library activities. */
    fun onAnyActivityStart(activity: Activity) {
        if (activity is NetflixActivity) {
            return
        }
        val leftBehind = synchronized(this) {
            created.mapNotNull { it.get() }
                .filter { !it.isFinishing && !it.isDestroyed && it.netflixActivityName in stopped }
        }
        leftBehind.forEach { it.finish() }
    }
}
