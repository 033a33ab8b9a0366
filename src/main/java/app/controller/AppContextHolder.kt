package app.controller

import android.content.Context

/**
 * Thin wrapper that holds an Android [Context].
 */
class AppContextHolder(val context: Context) : AppContextProvider {

    companion object
}
