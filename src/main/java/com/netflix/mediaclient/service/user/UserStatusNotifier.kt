package com.netflix.mediaclient.service.user

import android.os.Handler

// Tells the user status listeners about logins and logouts on the given handler's thread.
object UserStatusNotifier {
    @JvmStatic
    fun notifyListeners(handler: Handler, listeners: Set<UserStatusListener>) {
        notifyUserLoggedIn(handler, listeners)
    }

    @JvmStatic
    fun notifyUserLoggedIn(handler: Handler, listeners: Set<UserStatusListener>) {
        handler.post {
            for (listener in listeners) {
                listener.onLogin()
            }
        }
    }

    @JvmStatic
    fun notifyUserLoggedOut(handler: Handler, listeners: Set<UserStatusListener>, reason: UserAgent.LogoutReason) {
        handler.post {
            for (listener in listeners) {
                listener.onLogout(reason)
            }
        }
    }
}
