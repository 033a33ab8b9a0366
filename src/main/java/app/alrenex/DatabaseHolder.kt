package app.alrenex

/** Data access for the locally stored cloud-save slots. */
interface DatabaseHolder
