package zenvadex.sync

interface ZenvaDexSyncApi {
    fun enqueue(key: String, method: String, mode: ZenvaDexMode, slot: String, obj: Any?, url: String)
}
