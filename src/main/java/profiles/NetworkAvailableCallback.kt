/*
 * Each time a network becomes available, a new ProfileSyncTask is launched in the owner's
 * profileSyncer scope, on that scope's context.
 */
package profiles

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch

class NetworkAvailableCallback(private val owner: NetflixProfileService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val profileSyncer = owner.profileSyncer
        profileSyncer.launch {
            ProfileSyncTask(profileSyncer)()
        }
    }
}
