package app.prirorex

import app.zenvadex.DeleteBlobResult
import app.zenvadex.DeleteCallback

// Hands the result to the callback when invoked from a coroutine.
internal class DeferredCallback(
    private val callback: DeleteCallback,
    private val result: DeleteBlobResult
) {
    suspend fun invokeSuspend() {
        callback.onResult(result)
    }
}
