package y4

// Process-wide readings shared by the trackers, refreshed before each collection.
object TraceEnvironment {
    @Volatile
    var usedHeapBytes: Long = 0
        private set

    @JvmStatic
    fun prepare() {
        val runtime = Runtime.getRuntime()
        usedHeapBytes = runtime.totalMemory() - runtime.freeMemory()
    }
}
