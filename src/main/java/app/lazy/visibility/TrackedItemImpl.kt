package app.lazy.visibility

/** A kind of item that [VisibilityTracker] follows: it counts as seen once [minTrackedAmount] of it is on screen. */
data class TrackedItemImpl(val minTrackedAmount: Float)
