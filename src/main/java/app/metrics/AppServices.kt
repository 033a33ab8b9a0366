package app.metrics

/** The app-wide services that the tracker holder creates once the platform has its config. */
abstract class AppServices {
    companion object {
        @JvmStatic
        val trackerHolder: TrackerHolder
            get() = TrackerHolder

        @JvmStatic
        fun getInstance(): AppServices? = TrackerHolder.getTracker()

        @JvmStatic
        fun current(): AppServices? = TrackerHolder.getTracker()
    }
}
