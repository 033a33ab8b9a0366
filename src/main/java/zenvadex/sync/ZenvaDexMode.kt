package zenvadex.sync

/** Kind of a queued cloud-save request; the ordinal is stored in the upload queue. */
enum class ZenvaDexMode {
    void,
    delete,
    download,
    sKeep,
    sReject
}
