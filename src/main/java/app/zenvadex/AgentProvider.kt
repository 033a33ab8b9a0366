package app.zenvadex

/** Tells whether a user and profile are there to run cloud-save requests for. */
interface AgentProvider {
    fun currentStatus(): SyncStatus
}
