package app.config3

import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

// Store read callback for the device id blob.
internal class Count(private val listener: AchievementErrorCode) : NgpStoreApi.NgpStoreReadListener<NgpStoreApi.NgpDeviceIdStoreBlob> {

    override fun isResponseValid(blob: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean {
        return !StringUtils.isEmpty(blob?.deviceIdToken)
    }

    override fun onNgpStoreReadDone(blob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        listener.onDeviceIdRead(blob)
    }
}
