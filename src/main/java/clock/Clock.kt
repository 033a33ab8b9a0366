package clock

class Clock {

    fun now(): Long = System.currentTimeMillis()

    fun nanoTime(): Long = System.nanoTime()

    companion object {
        @JvmField
        val instance = Clock()
    }
}
