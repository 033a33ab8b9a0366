package app.config3;

// The counters of the logging requests (see ResponseCache.getCounters).
public final class StatsStore {
}
