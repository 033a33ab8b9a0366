package app.zenvadex

fun interface SaveCallback {
    fun onResult(result: ConflictResult)
}
