/*
 * Reads stored blobs under a fixed key and writes each entry to the log instead of parsing it. All
 * three strings are decoded when the companion initializes. getStoreKey returns one of them as the
 * store key. parseBlob prefixes each entry with another and logs it under the third as category.
 */
package store.logging

import com.netflix.nfgsdk.internal.storage.ResponseCollector
import app.sync.ProviderPackageStore
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.BlobReader

class LoggingStore(store: ProviderPackageStore, listener: NgpStoreApi.NgpStoreReadListener<*>) :
    BlobReader(store, listener) {

    companion object {
        internal lateinit var logTag: String

        internal lateinit var messagePrefix: String

        internal lateinit var logCategory: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; a forced call runs the plain pass first.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            logTag = ResponseCollector.decryptString("")
            messagePrefix = ResponseCollector.decryptString("")
            logCategory = ResponseCollector.decryptString("")
        }
    }

    override fun getStoreKey(): String {
        return logTag
    }

    override fun parseBlob(entry: String): Any {
        Log.write(logCategory, messagePrefix + entry)
        // Every entry, including an empty one, yields true.
        return true
    }
}
