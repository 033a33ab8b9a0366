package app.zenvadex

fun interface DeleteCallback {
    fun onResult(result: DeleteBlobResult)
}
