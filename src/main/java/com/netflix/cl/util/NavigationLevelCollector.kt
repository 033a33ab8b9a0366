package com.netflix.cl.util

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

/** Follows the open navigation-level sessions; the newest one is the current level. */
object NavigationLevelCollector : SessionListener {
    private val levels = ArrayList<NavigationLevel>()

    fun initListener() {
        Logger.addSessionListeners(this)
    }

    @Synchronized
    fun getCurrentNavigationLevel(): NavigationLevel? = levels.lastOrNull()

    @Synchronized
    override fun onStartSession(session: Session) {
        if (session is NavigationLevel) levels.add(session)
    }

    @Synchronized
    override fun onEndSession(session: Session, endedParams: SessionEnded) {
        if (session is NavigationLevel) levels.remove(session)
    }
}
