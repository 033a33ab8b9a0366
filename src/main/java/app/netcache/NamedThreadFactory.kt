/*
 * Names every thread it creates with a shared prefix plus a counter that starts at 1 for each
 * factory instance, so successive threads end in 1, 2, 3 and so on.
 */
package app.netcache

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    private val threadCount = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        val sb = StringBuilder()
        sb.append(threadNamePrefix)
        // getAndIncrement is atomic, so concurrent callers never get the same number.
        sb.append(threadCount.getAndIncrement())
        return Thread(runnable, sb.toString())
    }

    companion object {
        internal var threadNamePrefix: String = ""

        init {
            initPrefix(false)
        }

        // Decodes the prefix used for the names of created threads.
        @JvmStatic
        fun initPrefix(z: Boolean) {
            if (z) {
                // With true, the false call runs first and the prefix is then assigned again.
                initPrefix(false)
            }
            threadNamePrefix = ResponseHandler.decode("")
        }
    }
}
