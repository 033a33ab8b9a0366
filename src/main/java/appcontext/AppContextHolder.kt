package appcontext

import android.content.Context
import app.agent.ContextHolder

/** The application context of the game the library runs in (from the platform's client context). */
object AppContextHolder {
    @JvmStatic
    val application: Context
        get() = ContextHolder.getContext().context.applicationContext
}
