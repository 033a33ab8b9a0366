package profiles

import kotlinx.coroutines.sync.withLock

internal class ProfileSyncTask(private val manager: ProfileSyncer) {
    suspend operator fun invoke() {
        manager.mutex.withLock {
            ProfileSyncer.syncCurrentProfile(manager)
        }
    }
}
