/*
 * Keeps stat records in a local Room store, submits them in batches per profile, fetches
 * aggregated stats, and reports each outcome to callbacks and event logging. Inserts, deletes and
 * purges run on a single-thread executor. Draining and fetching run on one dedicated handler
 * thread. In both submit paths a record is stored before its flush is posted. Callbacks are
 * delivered through MainScope coroutines, and timers limit submit-now and fetch waits to
 * timeoutMs. pendingStats links a submit-now record, by owner id, to its callback and timer until
 * completeStat or cancelAllPending resolves it.
 */
package app.stats

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.HandlerThread
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import app.crashreporting.CrashReporterProvider
import app.crashreporting.DefaultCrashReporter
import app.game.security.KeyStorage
import app.stats.db.StatsDaoImpl
import app.stats.db.StatsDatabase
import app.stats.db.StatsRepository
import app.stats.events.StatsEventLogger
import app.stats.events.StatsEventSink
import app.stats2.AggregatedStatClient
import app.stats2.StatSubmitterHolder
import app.stats2.StatSubmitterImpl
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements StatsBackend and ErrorListener. timeoutMs limits both the submit-now wait and the
 * fetch wait. When repositoryFactory is given, it is passed to StatsRepository in place of the
 * default construction.
 */
class StatsReporter(
    eventSink: StatsEventLogger,
    context: Context,
    platform: NetflixPlatform,
    val timeoutMs: Long = 30_000L,
    repositoryFactory: ((KeyStorage, String) -> StatsDatabase)? = null,
    val agentFactory: (UserAgent) -> AggregatedStatClient = { AggregatedStatClient(it) },
) : StatsBackend, ErrorListener {

    // The constructor's logger, kept under the sink type; several methods cast it back to
    // StatsEventLogger to reach gameContext and recordResult.
    val eventSink: StatsEventSink = eventSink
    val statStore: StatsRepository
    val handler: SafeHandler
    // A single worker thread, so inserts, deletes and purges queued here run one at a time in
    // submission order.
    val executor = Executors.newSingleThreadExecutor()
    // Keyed by stat ownerId. An entry lives from submitRecordNow until completeStat removes it or
    // cancelAllPending clears the map, and a later submit with the same ownerId replaces the
    // earlier entry.
    val pendingStats = ConcurrentHashMap<String, PendingSubmit>()
    var userStatusListener: UserStatusListener? = null
    lateinit var networkCallback: NetworkMonitor
    // Read on every path; null makes checkProfileError return -2 and makes submits complete at
    // once with that error.
    var agent: UserAgent? = null

    init {
        val statusListener = UserStatusForwarder(this)
        statStore = if (repositoryFactory != null)
            StatsRepository(context, eventSink, repositoryFactory)
        else
            StatsRepository(context, eventSink)
        platform.a(statusListener)
        // A dedicated looper thread for draining and fetching; because it is one thread, a flush
        // posted before a fetch finishes before the fetch starts.
        val thread = HandlerThread(NetworkMonitor.decodeString(""))
        thread.start()
        handler = SafeHandler(thread.looper, this)
        // Runs last, after handler exists, since the network monitor is built around this
        // reporter.
        registerNetworkCallback(context)
    }

    // Fails every pending submit-now with the given code. Each timer is cancelled so it cannot
    // fire later, and each callback is notified through notifyCallback. The map is cleared before
    // the stored rows are deleted on the executor.
    fun cancelAllPending(errorCode: Int) {
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
        val stats = mutableListOf<Stat>()
        for (pending in pendingStats.values) {
            val stat = pending.stat
            Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stat)
            pending.timerTask.cancel()
            notifyCallback(NetflixResult.withError(errorCode), stat, true, pending.callback)
            stats.add(stat)
        }
        pendingStats.clear()
        executor.submit {
            for (stat in stats) {
                Log.a(
                    NetworkMonitor.decodeString(""),
                    NetworkMonitor.decodeString("") + stat + NetworkMonitor.decodeString(""),
                )
                statStore.deleteStat(stat)
            }
        }
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
    }

    // Uses the guid as the message token, so earlier posts for the same profile are removed before
    // one new drain is posted at uptime 0, a time already past. For example, two quick submits for
    // profile P leave a single pending drain of P.
    fun scheduleFlush(profileGuid: String) {
        handler.removeCallbacksAndMessages(profileGuid)
        val runnable = Runnable { drainProfileStats(profileGuid) }
        handler.postAtTime(runnable, profileGuid, 0L)
    }

    override fun fetchStat(statName: String, callback: Callback<AggregatedStat>) {
        // Shared with FetchTask; runFetch delivers only while it still holds a callback, then
        // clears it.
        val ref = AtomicReference<Callback<AggregatedStat>?>(callback)
        val eventLogger = eventSink as StatsEventLogger
        val item = StatItem(statName, null, "")
        Logger.INSTANCE.logEvent(StatEventStarted(item, StatsService.fetchAggregatedStat, eventLogger.gameContext()))
        // With a null guid only -2 or -3 can come back, so a failure here means no agent or no
        // current profile.
        val errorCode = checkProfileError(null)
        if (errorCode != null) {
            val result = NetflixResult.withError<AggregatedStat>(errorCode)
            MainScope().launch {
                callback.onResult(result)
            }
            eventSink.recordResult(statName, errorCode)
            return
        }
        val timer = Timer()
        // The timeout is armed before any work is posted; runFetch cancels this timer when the
        // fetch ends.
        timer.schedule(FetchTask(ref, this, statName), timeoutMs)
        try {
            scheduleFlush(agent?.currentProfileGuid!!)
        } catch (e: Exception) {
            Log.b(
                NetworkMonitor.decodeString(""),
                NetworkMonitor.decodeString("") + statName, e,
            )
        }
        // Posted after the flush on the same thread, so the aggregate is fetched only after the
        // profile's queued stats have gone through a drain.
        handler.post {
            runFetch(statName, ref, timer)
        }
    }

    // Gathers the guids of all known profiles into a set and hands them to purgeStaleStats on the
    // executor. Does nothing when there is no agent or no profile list.
    fun collectProfileGuids() {
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
        val profiles = agent?.getAllProfiles() ?: return
        val validGuids = mutableSetOf<String>()
        for (profile in profiles) {
            validGuids.add(profile.profileGuid)
        }
        executor.submit {
            purgeStaleStats(validGuids)
        }
    }

    // Finishes one submitted stat; the delete count decides, and only a caller that actually
    // removed the row goes on to notify.
    fun completeStat(result: NetflixResult<SubmitStatRecordResult>, stat: Stat) {
        // Nothing was deleted: the stat has already been handled elsewhere
        if (statStore.deleteStat(stat) == 0) {
            Log.a(
                NetworkMonitor.decodeString(""),
                NetworkMonitor.decodeString("") + stat + NetworkMonitor.decodeString(""),
            )
            return
        }
        Log.a(
            NetworkMonitor.decodeString(""),
            NetworkMonitor.decodeString("") + stat + NetworkMonitor.decodeString(""),
        )
        // Removing the entry and cancelling its timer stops a later timeout for this stat. A
        // missing entry means a plain submit, and notifyCallback then logs it as submitStat.
        val pending = pendingStats.remove(stat.ownerId)
        pending?.timerTask?.cancel()
        // A profile switch during submission overrides the server result: a stat owned by A that
        // completes after the user moved to B yields -4.
        val code = checkProfileError(stat.statName)
        val finalResult = if (code != null) NetflixResult.withError(code) else result
        notifyCallback(finalResult, stat, pending != null, pending?.callback)
    }

    // Sends the exception to the crash reporter as handled and logs an ErrorOccurred event of type
    // statsApi, whose details carry the code's error string and the code as text.
    fun reportError(errorCode: Int, throwable: Exception) {
        Log.c(
            NetworkMonitor.decodeString(""),
            NetworkMonitor.decodeString("") + errorCode + NetworkMonitor.decodeString("") + throwable,
        )
        throwable.printStackTrace()
        (CrashReporterProvider.getCrashReporter() as DefaultCrashReporter).logHandledException(throwable)
        val eventLogger = eventSink as StatsEventLogger
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.statsApi,
                ErrorDetails(ErrorCodes.getErrorString(errorCode), errorCode.toString(), null, Log.a(throwable), null),
                eventLogger.gameContext(),
            )
        )
    }

    // -2: no user agent, -3: no current profile, -4: the given profile is not the current one
    fun checkProfileError(profileGuid: String?): Int? {
        // Example: with the current profile B, guid A gives -4 and guid B gives null; guid null
        // gives null whenever any profile is current.
        val userAgent = agent ?: return -2
        if (userAgent.currentProfileGuid == null) return -3
        if (profileGuid == null) return null
        if (agent!!.currentProfileGuid == profileGuid) return null
        return -4
    }

    // Emits the completion event. A null code becomes 0 before it is turned into an error string,
    // and the service field tells submit-now apart from plain submit.
    fun reportCompleted(errorCode: Int?, stat: Stat, wasSubmitNow: Boolean) {
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stat)
        if (errorCode != null) {
            Log.c(
                NetworkMonitor.decodeString(""),
                NetworkMonitor.decodeString("") + stat.category + NetworkMonitor.decodeString("") +
                    stat.createdAt.toInt() + NetworkMonitor.decodeString("") + errorCode,
            )
        }
        val result = errorCode ?: 0
        val eventLogger = eventSink as StatsEventLogger
        val service = if (wasSubmitNow) StatsService.submitStatNow else StatsService.submitStat
        Logger.INSTANCE.logEvent(
            StatEventCompleted(
                StatMappings.mapper.map(stat),
                service,
                stat.count.toLong(),
                ErrorCodes.getErrorString(result),
                eventLogger.gameContext(),
            )
        )
    }

    // Delivers the result on the main scope when a callback exists and otherwise only logs; in
    // both cases it records the completion event.
    fun notifyCallback(result: NetflixResult<SubmitStatRecordResult>, stat: Stat, wasSubmitNow: Boolean, callback: Callback<SubmitStatRecordResult>?) {
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stat)
        if (callback != null) {
            MainScope().launch {
                submitLogging(result, callback)
            }
        } else {
            Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stat)
        }
        reportCompleted(result.error?.code, stat, wasSubmitNow)
    }

    // Asks for callbacks on networks with one capability over either of two transports.
    // getSystemService is force-unwrapped, so a missing ConnectivityManager throws during
    // construction.
    fun registerNetworkCallback(context: Context) {
        networkCallback = NetworkMonitor(this)
        val netRequest = NetworkRequest.Builder()
            .addCapability(12)
            .addTransportType(1)
            .addTransportType(0)
            .build()
        context.getSystemService(ConnectivityManager::class.java)!!
            .registerNetworkCallback(netRequest, networkCallback)
    }

    // Fire-and-forget submit. Without a current profile, the stat is mapped to a fallback owner
    // and only its completion event is logged, with -2 or -3.
    override fun submitRecord(record: StatRecord) {
        Log.a(
            NetworkMonitor.decodeString(""),
            "${NetworkMonitor.decodeString("")}${record.name}${NetworkMonitor.decodeString("")}${record.value})",
        )
        val guid = agent?.currentProfileGuid
        val stat = StatMappings.mapper.map(record, guid ?: NetworkMonitor.decodeString(""))
        val eventLogger = eventSink as StatsEventLogger
        Logger.INSTANCE.logEvent(
            StatEventStarted(StatMappings.mapper.map(stat), StatsService.submitStat, eventLogger.gameContext())
        )
        if (guid == null) {
            reportCompleted(checkProfileError(null), stat, false)
            return
        }
        // Saving and then scheduling inside one executor task ensures the drain can find the row.
        executor.submit {
            saveStat(stat)
            scheduleFlush(guid)
        }
    }

    // Like submitRecord, but tied to a callback: the result comes from completeStat after a drain,
    // from cancelAllPending, or at once as an error when there is no current profile.
    override fun submitRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>) {
        Log.a(
            NetworkMonitor.decodeString(""),
            "${NetworkMonitor.decodeString("")}${record.name}${NetworkMonitor.decodeString("")}${record.value})",
        )
        val guid = agent?.currentProfileGuid
        val stat = StatMappings.mapper.map(record, guid ?: NetworkMonitor.decodeString(""))
        val eventLogger = eventSink as StatsEventLogger
        Logger.INSTANCE.logEvent(
            StatEventStarted(StatMappings.mapper.map(stat), StatsService.submitStatNow, eventLogger.gameContext())
        )
        if (guid == null) {
            // Never null here, because a null guid means either no agent (-2) or no current
            // profile (-3).
            val code = checkProfileError(null)!!
            notifyCallback(NetflixResult.withError(code), stat, true, callback)
        } else {
            // The timer and pending entry are set before the save is queued, so a drain that
            // completes this stat can find its callback.
            val task = TimeoutTask(this, stat.ownerId)
            Timer(NetworkMonitor.decodeString("")).schedule(task, timeoutMs)
            pendingStats[stat.ownerId] = PendingSubmit(callback, stat, task)
            Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stat.ownerId)
            executor.submit {
                saveStat(stat)
                scheduleFlush(guid)
            }
        }
    }

    // Loops over the profile's stored stats. Each batch is submitted, and each row is completed
    // and deleted, so the next query returns what is left. The loop stops when the list is empty,
    // when the current profile is no longer guid, or after the first failed batch.
    fun drainProfileStats(guid: String) {
        Log.a(
            NetworkMonitor.decodeString(""),
            NetworkMonitor.decodeString("") + guid + NetworkMonitor.decodeString("") + agent?.currentProfileGuid,
        )
        while (true) {
            val stats = statStore.queryStats(guid)
            if (agent?.currentProfileGuid != guid) break
            if (stats.isEmpty()) break
            try {
                Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stats.size)
                // Results are paired with stats by index, so result i belongs to stats[i].
                val results = (StatSubmitterHolder.factory
                    .createSubmitter(agent!!, stats, guid) as StatSubmitterImpl)
                    .submitStats()
                for ((idx, result) in results.withIndex()) {
                    completeStat(result, stats[idx])
                }
            } catch (e: Exception) {
                Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + e)
                // Failures that are not a StatsException use -1.
                val errorCode = if (e is StatsException) e.errorCode else -1
                for (stat in stats) {
                    // Stats awaiting a submit-now callback always complete with the error; only
                    // stats without a pending entry may be kept for later.
                    if (pendingStats[stat.ownerId] == null) {
                        if (errorCode == -8) {
                            val mapper = StatMappings.mapper
                            if (mapper.isValid(stat)) {
                                // Keep the stat for a later attempt: bump its count and store its timestamp
                                val version = stat.version.takeIf { it != 0L } ?: mapper.now()
                                val dao = statStore.getDatabase().statsDao() as StatsDaoImpl
                                val statId = stat.ownerId
                                val count = ++stat.count
                                dao.database.assertNotSuspendingTransaction()
                                val statement = dao.retryUpdateStatement.acquire()
                                statement.bindLong(1, count.toLong())
                                statement.bindLong(2, version)
                                statement.bindString(3, statId)
                                dao.database.beginTransaction()
                                try {
                                    statement.executeUpdateDelete()
                                    dao.database.setTransactionSuccessful()
                                } finally {
                                    dao.database.endTransaction()
                                    dao.retryUpdateStatement.release(statement)
                                }
                                // Skips completeStat, so the row is not deleted.
                                continue
                            }
                        }
                        // With -7 the stat is left in the store unchanged and no completion is
                        // reported.
                        if (errorCode == -7) {
                            continue
                        }
                    }
                    completeStat(NetflixResult.withError(errorCode), stat)
                }
                // -7 is not sent to reportError; every other code is.
                if (errorCode != -7) {
                    reportError(errorCode, e)
                }
                // Stops after a failed batch, since rows kept above would otherwise be queried
                // again at once.
                break
            }
        }
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
    }

    // Inserts the row in its own transaction; here it is called only from executor tasks.
    fun saveStat(stat: Stat) {
        val dao = statStore.getDatabase().statsDao() as StatsDaoImpl
        dao.database.assertNotSuspendingTransaction()
        dao.database.beginTransaction()
        try {
            dao.statInsertAdapter.insert(stat)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + stat)
    }

    // Removes stored stats of profiles that no longer exist
    fun purgeStaleStats(validGuids: Set<String>) {
        val dao = statStore.getDatabase().statsDao() as StatsDaoImpl
        // Each result row's first column is read as a profile guid; the cursor and query are
        // released in finally even if reading fails.
        val query = RoomSQLiteQuery.acquire(NetworkMonitor.decodeString(""), 0)
        dao.database.assertNotSuspendingTransaction()
        val cursor = query(dao.database, query, false, null)
        val allGuids = try {
            val guids = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                guids.add(cursor.getString(0))
            }
            guids
        } finally {
            cursor.close()
            query.release()
        }
        val statsToPurge = mutableListOf<Stat>()
        // Example: with stored guids A and B where only A is still valid, all stats of B are
        // collected and deleted in one transaction.
        for (guid in allGuids) {
            if (guid !in validGuids) {
                val stats = statStore.queryStats(guid)
                Log.a(
                    NetworkMonitor.decodeString(""),
                    NetworkMonitor.decodeString("") + stats.size + NetworkMonitor.decodeString("") + guid,
                )
                statsToPurge.addAll(stats)
            }
        }
        if (statsToPurge.isNotEmpty()) {
            statStore.prepareWrite(null)
            val purgeDao = statStore.getDatabase().statsDao() as StatsDaoImpl
            purgeDao.database.assertNotSuspendingTransaction()
            purgeDao.database.beginTransaction()
            try {
                purgeDao.statDeleteAdapter.handleMultiple(statsToPurge)
                purgeDao.database.setTransactionSuccessful()
            } finally {
                purgeDao.database.endTransaction()
            }
            Log.a(
                NetworkMonitor.decodeString(""),
                NetworkMonitor.decodeString("") + statsToPurge.size + NetworkMonitor.decodeString(""),
            )
        } else {
            Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
        }
        // Purged stats never reach a callback; each gets only a submitStat completion event
        // carrying the -3 error string.
        for (stat in statsToPurge) {
            val eventLogger = eventSink as StatsEventLogger
            Logger.INSTANCE.logEvent(
                StatEventCompleted(
                    StatMappings.mapper.map(stat),
                    StatsService.submitStat,
                    stat.count.toLong(),
                    ErrorCodes.getErrorString(-3),
                    eventLogger.gameContext(),
                )
            )
        }
    }

    // Runs on the handler thread; any exception, including a null agent, becomes -1 and is
    // reported.
    fun runFetch(statName: String, ref: AtomicReference<Callback<AggregatedStat>?>, timer: Timer) {
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
        val result: NetflixResult<AggregatedStat> = try {
            agentFactory(agent!!).fetchAggregatedStat(statName)
        } catch (e: Exception) {
            Log.b(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString("") + statName, e)
            reportError(-1, e)
            NetflixResult.withError(-1)
        }
        // The callback is read once; then ref is cleared and the timer cancelled. recordResult
        // gets 0 on success and the error code otherwise.
        val callback = ref.get()
        if (callback != null) {
            MainScope().launch {
                callback.onResult(result)
            }
        }
        ref.set(null)
        timer.cancel()
        (eventSink as StatsEventLogger).recordResult(statName, result.error?.code ?: 0)
        Log.a(NetworkMonitor.decodeString(""), NetworkMonitor.decodeString(""))
    }

    companion object
}
