package sync

/** A component that keeps data in sync with the server. */
interface SyncCallback
