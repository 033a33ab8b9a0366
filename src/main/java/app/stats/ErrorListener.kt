package app.stats

/** Told of errors raised while the stats handler runs its work. */
interface ErrorListener
