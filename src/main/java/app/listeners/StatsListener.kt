package app.listeners

/** Receives what the stats store reports. */
interface StatsListener
