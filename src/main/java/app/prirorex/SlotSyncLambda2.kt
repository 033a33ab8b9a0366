package app.prirorex

import app.zenvadex.ReadBlobResult
import app.zenvadex.ReadCallback

// Hands a read result to its callback
internal class SlotSyncLambda2(
    private val runner: ReadCallback,
    private val request: ReadBlobResult
) : suspend () -> Unit {
    override suspend fun invoke() {
        runner.onResult(request)
    }
}
