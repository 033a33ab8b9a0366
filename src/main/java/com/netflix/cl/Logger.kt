package com.netflix.cl

import com.netflix.cl.model.ContextType
import com.netflix.cl.model.Exclusive
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.envelope.AddedMultipleContexs
import com.netflix.cl.model.envelope.CompactConsolidatedLoggingEnvelope
import com.netflix.cl.model.envelope.ReverseDelta
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.SessionListener
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Client logger: keeps the active contexts and sessions, collects logged events and hands them, with the state they
 * were logged in, to the [EventSender] as one envelope.
 */
object Logger {
    /** Events are sent once this many are waiting. */
    const val BATCH_SIZE = 30

    @JvmStatic
    val INSTANCE: Logger
        get() = this

    @JvmStatic
    @Volatile
    var isDisabled: Boolean = false

    private var eventSender: EventSender? = null
    private val contexts = TreeMap<Long, ContextType>()
    private val sessions = TreeMap<Long, Session>()
    private val added = TreeMap<Long, ContextType>()
    private val events = ArrayList<Event>()
    private val listeners = CopyOnWriteArrayList<SessionListener>()

    // Waiting events go with the next flush: the sender may not be ready to store them while it is being set up.
    @JvmStatic
    fun setEventSender(sender: EventSender?) {
        synchronized(this) { eventSender = sender }
    }

    @JvmStatic
    fun addSessionListeners(vararg sessionListeners: SessionListener) {
        for (listener in sessionListeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    @JvmStatic
    fun addContext(context: CLContext?): Long? {
        if (context == null || isDisabled) return null
        synchronized(this) {
            if (context is Exclusive) {
                val base = exclusiveBase(context.javaClass)
                contexts.values.removeAll { base.isInstance(it) }
            }
            context.prepareForSending()
            contexts[context.id] = context
            added[context.id] = context
            return context.id
        }
    }

    @JvmStatic
    fun removeContext(id: Long?): Boolean {
        if (id == null) return false
        synchronized(this) { return contexts.remove(id) != null }
    }

    @JvmStatic
    fun startSession(session: Session?): Long? {
        if (session == null || isDisabled) return null
        if (session is Exclusive) {
            val base = exclusiveBase(session.javaClass)
            synchronized(this) { sessions.values.filter { base.isInstance(it) } }.forEach { endSession(it.id) }
        }
        val full = synchronized(this) {
            session.prepareForSending()
            sessions[session.id] = session
            added[session.id] = session
            events.add(session)
            events.size >= BATCH_SIZE
        }
        for (listener in listeners) listener.onStartSession(session)
        if (full) flush()
        return session.id
    }

    @JvmStatic
    fun endSession(id: Long?): Boolean {
        val session = synchronized(this) { id?.let { sessions[it] } } ?: return false
        return endSession(session, SessionEnded(session))
    }

    /** Ends [session] by logging [ended] (a plain end, a cancel or a failure). */
    @JvmStatic
    fun endSession(session: Session, ended: SessionEnded): Boolean {
        synchronized(this) {
            if (sessions.remove(session.id) == null) return false
        }
        logEvent(ended)
        for (listener in listeners) listener.onEndSession(session, ended)
        return true
    }

    /** The active exclusive session of the type with the given simple class name (or a subtype of it). */
    @JvmStatic
    fun getExclusiveSession(name: String?): Session? = synchronized(this) {
        sessions.values.lastOrNull { session ->
            session is Exclusive && generateSequence<Class<*>>(session.javaClass) { it.superclass }.any { it.simpleName == name }
        }
    }

    // The topmost class of the hierarchy that is exclusive: one instance of it may be active at a time.
    private fun exclusiveBase(type: Class<*>): Class<*> {
        var base = type
        while (base.superclass != null && Exclusive::class.java.isAssignableFrom(base.superclass)) base = base.superclass
        return base
    }

    @JvmStatic
    fun existExclusiveSession(name: String?): Boolean = getExclusiveSession(name) != null

    @JvmStatic
    fun logEvent(event: Event?): Long? {
        if (event == null || isDisabled) return null
        val full = synchronized(this) {
            event.prepareForSending()
            added[event.id] = event
            events.add(event)
            events.size >= BATCH_SIZE
        }
        if (full) flush()
        return event.id
    }

    /** Logs [event] and sends it at once with everything waiting, marked with [extra]. */
    @JvmStatic
    fun logPriorityEvent(event: Event?, extra: String?): Long? {
        val id = logEvent(event) ?: return null
        val (sender, envelope) = synchronized(this) { eventSender to takeEnvelope() }
        if (sender != null && envelope != null) sender.postEnvelope(envelope, extra)
        return id
    }

    @JvmStatic
    fun flush() {
        val (sender, envelope) = synchronized(this) { eventSender to takeEnvelope() }
        if (sender != null && envelope != null) sender.sendEvent(envelope)
    }

    /** Ends every session, drops every context and starts over from [context] (or nothing). */
    @JvmStatic
    fun reset(context: CLContext?) {
        val open = synchronized(this) { sessions.values.reversed() }
        for (session in open) endSession(session.id)
        flush()
        synchronized(this) {
            contexts.clear()
            added.clear()
        }
        addContext(context)
    }

    // Must hold the lock; null while nothing waits or nobody takes it.
    private fun takeEnvelope(): CompactConsolidatedLoggingEnvelope? {
        if (eventSender == null || events.isEmpty()) return null
        val snapshot = TreeMap<Long, ContextType>(added)
        snapshot.putAll(contexts)
        snapshot.putAll(sessions)
        val deltas = events.map { event ->
            ReverseDelta().apply { add(AddedMultipleContexs(snapshot.tailMap(event.id, false).size)) }
        }
        events.clear()
        added.clear()
        return CompactConsolidatedLoggingEnvelope(snapshot, deltas)
    }
}
