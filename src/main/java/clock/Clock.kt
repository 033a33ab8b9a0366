package clock

class Clock {

    fun now(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val instance = Clock()
    }
}
