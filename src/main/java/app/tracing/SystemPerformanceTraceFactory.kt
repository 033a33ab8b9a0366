/*
 * Wraps the report data, trace context id and sample id unchanged in a
 * SystemPerformanceTraceReported event; collectAndLog gives this factory to buildReport.
 */
package app.tracing

import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import org.json.JSONObject

class SystemPerformanceTraceFactory : EventFactory<SystemPerformanceTraceReported> {
    override fun createEvent(
          data: JSONObject,
          smallTraceContextId: Long?,
          smallTraceSampleId: Long
        ): SystemPerformanceTraceReported {
        return SystemPerformanceTraceReported(data, smallTraceContextId, smallTraceSampleId)
    }
}
