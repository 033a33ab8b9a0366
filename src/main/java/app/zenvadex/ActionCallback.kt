package app.zenvadex

fun interface ActionCallback {
    fun onResult(result: ListSlotsResult)
}
