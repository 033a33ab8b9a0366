/*
 * Holds the agents of one client context and finds them by type. Construction starts a handler
 * thread and registers one ActivityTracker as the application's activity lifecycle callbacks.
 * Properties initialize in declaration order, so the tracker exists before the init block
 * registers it, and the store receives this registry while construction is still running.
 */
package app.agent

import android.app.Application
import android.os.HandlerThread
import app.session.ActivityTracker
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class AgentRegistry(context: PlatformClientContext, agents: List<Agent>) : agents.ServiceAgentLocator
{
    // Keyed by getAgentName(); if two agents share a name, the later one replaces the earlier.
    val agentsByName = agents.associateByTo(mutableMapOf()) { it.getAgentName() }
    @JvmField
    val storage = ActivityTracker(context)
    val ngpStore = NgpStoreApi.createNgpStoreApi(context, this)
    private val handlerThread = HandlerThread( StringCipher.decodeString("")).apply {
        start()
    }

    fun getStorage() : ActivityTracker
    {
        return storage
    }

    fun getLifecycleCallbacks(): ActivityTracker
    {
        return storage
    }

    fun getStorageHandle() : ActivityTracker
    {
        return storage
    }

    fun getHandlerThread(): HandlerThread
    {
        return handlerThread
    }

    init
    {
        this.getHandlerThread().also {
            val context = context.getContext() as Application
            // getContext() must be an Application, because any other Context makes the cast throw
            // ClassCastException.
            context.registerActivityLifecycleCallbacks(this.getLifecycleCallbacks())
        }
    }
   override fun findAgent(cls: Class<*>): Agent?
    {
        // Scans in insertion order and returns the first agent that is an instance of cls, so
        // subclass and interface matches count; returns null when none matches.
        return agentsByName.values.find { cls.isInstance(it) }
    }
}
