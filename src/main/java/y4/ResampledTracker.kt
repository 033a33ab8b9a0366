package y4

// A tracker that takes a fresh reading right after its readings are reset.
interface ResampledTracker
