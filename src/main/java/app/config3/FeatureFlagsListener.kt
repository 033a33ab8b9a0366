package app.config3

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

interface FeatureFlagsListener {
    fun onFeatureFlagsRead(featureFlagsBlob: NgpStoreApi.FeatureFlagsBlob?)
}
