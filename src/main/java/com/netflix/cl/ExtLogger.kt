package com.netflix.cl

import com.netflix.cl.model.context.SeveredForVppa
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.action.ActionFailed

/** Ends exclusive actions by name, and starts the logger over when the user's consent changes. */
object ExtLogger {
    @JvmStatic
    val INSTANCE: ExtLogger
        get() = this

    @JvmStatic
    fun endExclusiveAction(name: String?): Boolean {
        val session = Logger.getExclusiveSession(name) ?: return false
        return Logger.endSession(session.id)
    }

    @JvmStatic
    fun cancelExclusiveAction(name: String?): Boolean {
        val session = Logger.getExclusiveSession(name) ?: return false
        return Logger.endSession(session, SessionCanceled(session))
    }

    @JvmStatic
    fun failedExclusiveAction(name: String?, error: String?): Boolean {
        val session = Logger.getExclusiveSession(name) ?: return false
        return Logger.endSession(session, ActionFailed(session, error))
    }

    @JvmStatic
    fun reinitForVppa() {
        Logger.reset(SeveredForVppa())
    }
}
