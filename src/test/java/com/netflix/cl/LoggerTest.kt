package com.netflix.cl

import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.AppHeartbeat
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    private val sent = ArrayList<LoggingEnvelope>()
    private val sender = object : EventSender {
        override fun sendEvent(envelope: LoggingEnvelope) { sent.add(envelope) }
        override fun postEnvelope(envelope: LoggingEnvelope, extra: String?) { sent.add(envelope) }
    }

    // Events that other tests logged in this process are sent first.
    @Before
    fun setUp() {
        Logger.setEventSender(sender)
        Logger.flush()
        sent.clear()
    }

    @After
    fun tearDown() = Logger.setEventSender(null)

    @Test
    fun loggedEventIsHandedOnInOneEnvelope() {
        Logger.setEventSender(null)
        assertNotNull(Logger.logEvent(AppHeartbeat()))
        // set as PeriodicSyncService sets it, before its store is ready: nothing is sent until the flush
        Logger.setEventSender(sender)
        assertNotNull(Logger.logEvent(AppHeartbeat()))
        assertTrue(sent.isEmpty())
        Logger.flush()
        assertEquals(1, sent.size)
        Logger.flush()
        assertEquals(1, sent.size)
    }

    @Test
    fun aFullBatchIsSentWithoutFlush() {
        repeat(Logger.BATCH_SIZE) { Logger.logEvent(AppHeartbeat()) }
        assertEquals(1, sent.size)
    }
}
