/*
 * Handles feature-flag blobs read from storage by copying their flags onto AutoHandleManager and,
 * when a profile is current, asking the manager to apply them to that profile's GUID.
 */
package app.autohandle

import app.config3.FeatureFlagsListener as FeatureFlagsBlobListener
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

// Receives feature-flag blobs, stores their flags in AutoHandleManager and re-applies them
// to the current profile.
class FeatureFlagsListener(
    private val store: AutoHandleManager,
) : FeatureFlagsBlobListener {

    override fun onFeatureFlagsRead(featureFlagsBlob: NgpStoreApi.FeatureFlagsBlob?) {
        Log.a(logTag, "${blobLogPrefix}${featureFlagsBlob}")
        // A null blob or a blob without flags is only logged, and the flags already stored stay as
        // they were.
        if (featureFlagsBlob != null && featureFlagsBlob.flags != null) {
            store.profileFlags = featureFlagsBlob.flags
            val currentGuid: String? = store.userAgent.currentProfileGuid
            // With no current profile GUID, the new flags are stored but updateProfileFlags is not
            // called.
            if (currentGuid != null) {
                store.updateProfileFlags(currentGuid, isManual = false)
            }
        }
    }

    companion object {
        private val logTag =
            ProfileFlagsFetchAction.decodeString("")
        private val blobLogPrefix =
            ProfileFlagsFetchAction.decodeString("")
    }
}
