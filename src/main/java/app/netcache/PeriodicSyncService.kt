/*
 * Starts the event-logging machinery as an agent. execute builds the EventCache, a single-thread
 * scheduled executor, the disk store and the logger hookup, and then reports OK. The executor runs
 * runCheck repeatedly and calls start once, 30 seconds in; start flushes the cache unless the last
 * load is less than a day old. config and executor are lateinit, so start, runCheck and
 * reinitialize need execute to have run first.
 */
package app.netcache

import app.agent.BaseAgent
import app.cache.DiskCache
import app.session.StatusCodes
import app.config3.StatsStore
import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.SessionClock
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PeriodicSyncService(nfgsdkPlatformContext: PlatformClientContext, val loggerSession: LoggerSession, componentLocatorList: List<String>) : BaseAgent(nfgsdkPlatformContext, componentLocatorList), LazyLogFlusher {
    lateinit var config: EventCache
    lateinit var executor: ScheduledExecutorService
    val started: AtomicBoolean = AtomicBoolean(false)
    val statsStore: StatsStore = StatsStore()
    /**
     * Bound once to this instance, so every scheduled run checks this service's cache.
     */
    val task: Runnable = Runnable { runCheck(this) }
    val taskRunCount: AtomicInteger = AtomicInteger()

    override fun execute() {
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        config = EventCache(context, requireLocator())
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        executor = Executors.newSingleThreadScheduledExecutor(threadFactory)
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        // The first check runs 60 s after execute, and each later one runs 60 s after the previous
        // run ends, because a fixed delay counts from the end of each run.
        executor.scheduleWithFixedDelay(task, 60000, 60000, TimeUnit.MILLISECONDS)
        executor.schedule(Runnable { start(this) }, 30, TimeUnit.SECONDS)
        // The cache reuses this executor, and start schedules or runs its flushTask on it, so
        // every flush happens on the one named worker thread.
        config.executor = executor
        Logger.setEventSender(config)
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        config.registry.addListener(config)
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        // The directory sits under the app's files dir and is created before DiskCache gets it;
        // mkdirs just returns false when it already exists.
        val file = File(config.context.filesDir, ResponseHandler.decode(""))
        file.mkdirs()
        config.diskStore = DiskCache(file)
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        checkNotNull(loggerSession) { ResponseHandler.decode("") }
        val sessionAgent = requireLocator().sessionAgent
        onStatusChanged(StatusCodes.OK)
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
    }

    override fun getAgentName(): String {
        return ResponseHandler.decode("")
    }

    fun reinitialize() {
        Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        synchronized(SessionClock::class.java) {
            Unit
        }
        SessionClock.reset()
        // Fails fast when called before execute() has set up the cache.
        config
        ExtLogger.reinitForVppa()
    }

    companion object {
        @JvmField
        val threadFactory: NamedThreadFactory = NamedThreadFactory()

        // Runs once; flushes now or after a short delay unless the last sync is less than a day old.
        @JvmStatic
        fun start(preLoggingSyncService: PeriodicSyncService) {
            // Locking on the flag makes the check and the set a single step, so any later or
            // concurrent call only logs a warning and returns.
            synchronized(preLoggingSyncService.started) {
                if (preLoggingSyncService.started.get()) {
                    Log.warn(ResponseHandler.decode(""), ResponseHandler.decode(""))
                    return
                }
                Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
                preLoggingSyncService.started.set(true)
            }
            // Read only after the flag is set, so a duplicate call never touches the cache.
            val config: EventCache = preLoggingSyncService.config
            config.buffer.prepare()
            val lastSyncTime: Long = config.lastLoadTime
            config.getCounters()
            // 86,400,000 ms is 24 hours. For example, with lastSyncTime = 1,000 and a current time
            // of 50,000,000, 50,000,000 < 86,401,000 holds, so the method returns without
            // flushing.
            val maxConnectedUpdateInterval: Long = 86400000
            // A lastLoadTime of zero or less counts as no earlier load, so control goes on to the
            // flush.
            if (config.lastLoadTime <= 0) {
                Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
            } else if (System.currentTimeMillis() < maxConnectedUpdateInterval + lastSyncTime) {
                if (Log.isDebugEnabled) {
                    Log.debug(ResponseHandler.decode(""), ResponseHandler.decode("") + TimeUnit.MILLISECONDS.toHours(lastSyncTime) + ResponseHandler.decode(""))
                }
                Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
                return
            } else {
                Log.debug(ResponseHandler.decode(""), ResponseHandler.decode("") + TimeUnit.MILLISECONDS.toHours(lastSyncTime) + ResponseHandler.decode(""))
            }
            // When the buffer is busy, the flush is put off by 15 seconds; in either case it runs
            // on the executor thread, not the caller's.
            if (config.buffer.isBusy()) {
                config.executor.schedule(config.flushTask, 15, TimeUnit.SECONDS)
            } else {
                config.executor.execute(config.flushTask)
            }
        }

        @JvmStatic
        fun runCheck(preLoggingSyncService: PeriodicSyncService) {
            Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
            val config = preLoggingSyncService.config
            // This only logs when entries are pending; runCheck flushes nothing itself.
            if (config.buffer.hasPending()) {
                Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
            }
            Log.debug(ResponseHandler.decode(""), ResponseHandler.decode(""))
        }
    }
}
