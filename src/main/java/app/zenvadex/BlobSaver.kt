package app.zenvadex

fun interface BlobSaver {
    fun save(result: ResolveConflictResult)
}
