package store.logging

object DeviceIdCache {
    @JvmStatic
    var cachedValue: String? = null
}
