package com.netflix.mediaclient.ui.epoxy_models.api

/** An epoxy model that can stay pinned at the top of its list while the rows below it scroll. */
interface StickyHeader {
    var isSticky: Boolean
}
