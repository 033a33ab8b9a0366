package app.tracing

import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import org.json.JSONObject

interface EventFactory<T : PerformanceTraceReported> {

    fun createEvent(data: JSONObject, sessionId: Long?, uptime: Long): T
}
