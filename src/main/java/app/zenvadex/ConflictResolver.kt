package app.zenvadex

interface ConflictResolver : BlobSaver {
    fun onResult(result: ResolveConflictResult)

    override fun save(result: ResolveConflictResult) = onResult(result)
}
