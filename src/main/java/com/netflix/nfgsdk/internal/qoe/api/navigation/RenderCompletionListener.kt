package com.netflix.nfgsdk.internal.qoe.api.navigation

fun interface RenderCompletionListener {
    fun onRenderEnded(renderCompletionReason: RenderCompletionReason)
}
