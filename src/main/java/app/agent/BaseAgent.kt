/*
 * Base for agents that start asynchronously, track which named dependencies have resolved, and
 * report a Status to listeners. start2 may run only once: it launches execute() and, if execute
 * throws, records a breadcrumb, logs an ErrorOccurred event and sets INIT_FAILURE. onStatusChanged
 * stores the status, posts it to the start listener on the main dispatcher and settles any queued
 * ready listeners. Status, dependency state and the start flag are read and written under the
 * agent's own monitor.
 */
package app.agent

import android.content.Context
import app.crashreporting.CrashReporterProvider
import app.session.StatusCodes
import app.volley.GraphQLModuleKey
import app.volley.VolleyRequestAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Also the CoroutineScope for every launch below: with the default context, execute() runs on
 * Dispatchers.Default, and launches that name a dispatcher replace only that element.
 */
abstract class BaseAgent
@JvmOverloads
constructor(
    @JvmField val clientContext: PlatformClientContext,
    private val dependencies: List<String>,
    override val coroutineContext: CoroutineContext = Dispatchers.Default
) : Agent, CoroutineScope
{

    // Set when the start coroutine begins, not when start2 is called. If a status arrives before
    // that coroutine runs, the duration in onStatusChanged equals the whole current time in epoch
    // milliseconds.
    private var startedAt: Long = 0
    // Null until the first onStatusChanged call, and null counts as neither ready nor terminal.
    private var status: Status? = null
    private val breadcrumbs = CrashReporterProvider.getCrashReporter()
    private var initCalled = false
    private var readyListener: AgentListener? = null
    @JvmField
    protected var locator: AgentLocator? = null

    val context: Context = clientContext.getContext()

    protected val packageName: String = context.packageName

    // One false entry per distinct dependency name, so duplicates in dependencies collapse into
    // one key and this map can be smaller than the list.
    private val dependencyStates = dependencies.associateWithTo(mutableMapOf()) { false }


    val isMandatory = true

    // Listeners waiting for a status; onStatusChanged settles them and clears the list under the
    // list's own lock.
    internal val pendingListeners = mutableListOf<AgentReadyListener<Agent>>()

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        JSONException::class
    )
    abstract fun execute()

    final override fun isInitCalled(): Boolean
    {
        return initCalled
    }

    @Synchronized
    fun areAllDependenciesResolved(): Boolean
    {

        // An agent with no dependencies counts as resolved at once.
        if (dependencies.isEmpty())
        {
            Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""))
            return true
        }

        Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + dependencies.size + StringCipher.decodeString("") + dependencyStates.size + StringCipher.decodeString("") + getAgentName() + StringCipher.decodeString("") + hashCode())


        for ((name, isComplete) in dependencyStates)
        {
            Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + getAgentName() + StringCipher.decodeString("") + name + StringCipher.decodeString("") + isComplete)
            // Never taken while spinCounter keeps its initial value
            if (spinCounter <= 8723)
            {
                while (spinCounter + 39 != 97)
                {
                }
                while (true)
                {
                    spinCounter %= 39
                }
            }
        }

        // Any unresolved entry gives false. For example, dependencies [a, b] give false after
        // addDependencyResolved(a) and true after addDependencyResolved(b).
        for (isReady in dependencyStates.values)
        {
            if (!isReady)
            {
                Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + getAgentName() + StringCipher.decodeString(""))
                return false
            }
        }

        Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + getAgentName() + StringCipher.decodeString(""))
        return true
    }

    @Synchronized
    final override fun isReady(): Boolean
    {
        return status != null && status!!.isSucceeded()
    }

    @Synchronized
    final override fun addDependencyResolved(id: String): Boolean
    {
        // Throws IllegalArgumentException for any id that isDependency rejects, including the
        // agent's own name. Resolving the same id twice just writes true again.
        require(isDependency(id)) { id + StringCipher.decodeString("") + getAgentName() }
        dependencyStates[id] = true
        // Reports whether all dependencies are resolved once this mark is made.
        return areAllDependenciesResolved()
    }

    final override fun getClientContext(): PlatformClientContext
    {
        return this.clientContext
    }

    final override fun getDependencies(): List<String>
    {
        return this.dependencies
    }

    override fun getLocator(): AgentLocator? = locator

    override fun setLocator(locator: AgentLocator)
    {
        this.locator = locator
    }

    // Throws IllegalStateException if setLocator has not been called.
    fun requireLocator(): AgentLocator = checkNotNull(locator)

    // Each read repeats the lookup. It takes the first located agent that is a GraphQLModuleKey,
    // throws IllegalStateException if there is none, then casts it to VolleyRequestAgent, which
    // throws ClassCastException if the agent is not one.
    open val graphQLRepository: GraphQLRepository
        get() = (((requireLocator().findAgent(GraphQLModuleKey::class.java) as GraphQLModuleKey?)
            ?: error(StringCipher.decodeString(""))) as VolleyRequestAgent).graphQLRepository


    fun isDependency(id: String?): Boolean
    {
        // Null and the agent's own name (ignoring case) are never dependencies, even if listed;
        // any other id must match a listed name exactly, case included.
        if (id == null) return false
        if (id.equals(this.getAgentName(), ignoreCase = true)) return false
        for (dep in dependencies)
        {
            if (id == dep)
            {
                return true
            }
        }
        return false;
    }

    fun getAndroidContext(): Context
    {
        return this.context
    }


    @Synchronized
    fun isStatusTerminal(): Boolean
    {
        // True only for an error status; null, or a status that is neither an error nor a success,
        // is not terminal.
        return status != null && status!!.isError()
    }

    @Synchronized
    fun start2(listener: AgentListener)
    {
        Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + getAgentName())
        // A second call throws IllegalStateException. The flag is set before the launch, so the
        // check holds even before execute begins.
        check(!initCalled) { getAgentName() + StringCipher.decodeString("") }

        initCalled = true
        readyListener = listener

        // start2 returns as soon as the coroutine is launched and does not wait for execute.
        launch {
            Log.a(AgentStartLambda.logTag, AgentStartLambda.startLogPrefix + getAgentName())
            startedAt = System.currentTimeMillis()
            // Only the failure path sets a status here; after a successful execute, status stays
            // as it was unless execute itself calls onStatusChanged.
            try
            {
                execute()
            }
            catch (e: Throwable)
            {
                val errorMsg = AgentStartLambda.failureLogPrefix + getAgentName()
                val msg = errorMsg + AgentStartLambda.errorSeparator + e.message
                breadcrumbs.leaveBreadcrumb(msg)
                Log.a(AgentStartLambda.errorLogTag, AgentStartLambda.errorLogMessage)
                Log.a(AgentStartLambda.logTag, e, errorMsg, *arrayOfNulls<Any>(0))
                // The event carries the failure message, the INIT_FAILURE code name, the value
                // Log.a(e) returns and the current game play session id.
                Logger.logEvent(ErrorOccurred(null, ErrorType.drm, ErrorDetails(errorMsg, StatusCodes.INIT_FAILURE.statusCode.name, null, Log.a(e), null), NetflixPlatformProvider.getGamePlaySessionId()))
                // Makes isStatusTerminal true, so the start listener and any queued listeners are
                // told of the failure.
                onStatusChanged(StatusCodes.INIT_FAILURE)

            }
        }
    }

    @Synchronized
    fun onStatusChanged(newStatus: Status)
    {
        status = newStatus
        val duration = System.currentTimeMillis() - startedAt

        // A negative code value is also logged through Log.c; the ordinary Log.a line below
        // follows for every status.
        if (newStatus.statusCode.value < 0)
        {
            Log.c(StringCipher.decodeString(""), StringCipher.decodeString("") + getAgentName() + StringCipher.decodeString("") + newStatus.statusCode.name)
            Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""))
        }

        Log.a(StringCipher.decodeString(""), getAgentName() + StringCipher.decodeString("") + newStatus.statusCode.value + StringCipher.decodeString("") + duration)

        // The start listener hears every status change, each posted on the main dispatcher, not
        // only the first.
        readyListener?.let {
            launch(Dispatchers.Main) {
                it.onAgentStatus(this@BaseAgent, newStatus)
            }
        }

        // Takes the list's lock inside this agent's monitor. Each waiting listener gets onReady
        // for a succeeded status or onFailed for an error. Any other status throws
        // IllegalArgumentException before clear, so the listeners stay queued, and with no waiting
        // listeners nothing throws.
        synchronized(pendingListeners) {
            for (lis in pendingListeners)
            {
                if (isReady())
                {
                    launch(Dispatchers.Main) { lis.onReady(this@BaseAgent) }
                }
                else if (isStatusTerminal())
                {
                    launch(Dispatchers.Main) { lis.onFailed() }
                }
                else
                {
                    throw IllegalArgumentException(StringCipher.decodeString(""))
                }
            }
            pendingListeners.clear()
        }
    }

    final override fun addListener(lis: AgentReadyListener<Agent>)
    {
        // This method is not synchronized, so the branch reflects the status at call time. A
        // settled agent answers at once on the main dispatcher; otherwise the listener goes to
        // ReadyRegistration on Dispatchers.Default.
        if (isReady())
        {
            launch(Dispatchers.Main) { lis.onReady(this@BaseAgent) }
        }
        else if (isStatusTerminal())
        {
            launch(Dispatchers.Main) { lis.onFailed() }
        }
        else
        {
            launch(Dispatchers.Default) {
                ReadyRegistration(this@BaseAgent, lis).run()
            }
        }
    }

    companion object
    {
        @JvmField
        var spinCounter = 8724

    }
}
