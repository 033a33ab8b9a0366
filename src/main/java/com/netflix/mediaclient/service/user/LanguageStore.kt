package com.netflix.mediaclient.service.user

import android.content.Context

// One LocaleManager for the app; dropped on logout.
object LanguageStore {
    @JvmField
    var instance: LocaleManager? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): LocaleManager {
        return instance ?: LocaleManager(context.applicationContext ?: context).also { instance = it }
    }
}
