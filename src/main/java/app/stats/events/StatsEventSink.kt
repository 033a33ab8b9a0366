package app.stats.events

import app.listeners.StatsCallback

/** Receives the stats the store reports. */
interface StatsEventSink : StatsCallback
