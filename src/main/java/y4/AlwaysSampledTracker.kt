package y4

// A tracker that is read at each collection, in the foreground too.
interface AlwaysSampledTracker
