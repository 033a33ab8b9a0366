package app.playeraccess

import app.model.StringDecryptor

/**
 * Runs the owner's login status check while holding its access lock.
 */
internal class SharedLogoutCoroutine(
    private val owner: PlayerAccessManager
) {

    companion object {
        private lateinit var illegalStateMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            illegalStateMessage = StringDecryptor.decrypt("")
        }
    }

    /**
     * Locks the owner's access lock, runs the login status check and unlocks again.
     */
    suspend fun execute(): Unit {
        val mutex = owner.stateLock
        mutex.lock()
        try {
            owner.awaitLoginStatus()
        } finally {
            mutex.unlock()
        }
    }
}
