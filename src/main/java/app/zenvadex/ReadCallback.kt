package app.zenvadex

fun interface ReadCallback {
    fun onResult(result: ReadBlobResult)
}
