package timing

import android.os.SystemClock

object ElapsedClock {
    fun now(): Long = SystemClock.elapsedRealtime()
}
