package app.config3

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

interface SsoStoreCallback {
    fun onSsoStoreRead(blob: NgpStoreApi.NgpSsoStoreBlob?)
}
