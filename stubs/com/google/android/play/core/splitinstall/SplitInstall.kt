// Stand-in for Play core split install: nothing is downloaded; a request succeeds (session 0, as for content already
// installed) when the device has every requested module, and fails otherwise. Languages ship with the app.
package com.google.android.play.core.splitinstall

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Locale

object SplitInstallManagerFactory {
    @JvmStatic
    fun create(context: Context): SplitInstallManager = SplitInstallManager(context.applicationContext ?: context)
}

class SplitInstallManager internal constructor(private val context: Context) {

    /** Names of the feature modules installed with the app on this device. */
    val installedModules: Set<String>
        get() = context.applicationInfo.splitNames?.toSet() ?: emptySet()

    fun startInstall(request: SplitInstallRequest): Task<Int> {
        val missing = request.moduleNames - installedModules
        return if (missing.isEmpty()) {
            Tasks.forResult(0)
        } else {
            Tasks.forException(IllegalStateException("Modules not available on this device: ${missing.joinToString()}"))
        }
    }
}

class SplitInstallRequest private constructor(val moduleNames: List<String>, val languages: List<Locale>) {

    class Builder internal constructor() {
        private val modules = mutableListOf<String>()
        private val languages = mutableListOf<Locale>()

        fun addModule(moduleName: String): Builder = apply { modules += moduleName }

        fun addLanguage(language: Locale): Builder = apply { languages += language }

        fun build(): SplitInstallRequest = SplitInstallRequest(modules.toList(), languages.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
