package app.zenvadex.db

/** Data access for the queued upload requests. */
interface RequestDao
