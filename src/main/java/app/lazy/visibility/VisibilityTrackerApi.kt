package app.lazy.visibility

/** Tracks which keyed items of a lazy list have become visible (see [VisibilityTracker]). */
interface VisibilityTrackerApi
