/*
 * Holds one fetch outcome: a SyncStatus plus required and nullable strings.
 */
package app.graphql5

import app.zenvadex.SyncStatus

data class RequestKey(
    val type: SyncStatus,
    val cacheKey: String,
    val name: String?,
    val alias: String?,
    val extra: String?,
    val scope: String,
    val detail: String?,
)
