package cloud.telvonor

import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexWriteType

fun ClientContext.logEvent(eventType: ZenvaDexWriteType, slotType: String?, slotUid: String?, status: String, payload: String? = null) =
    logWriteRequest(eventType, slotType, slotUid, status, payload)

fun ClientContext.logEvent(eventType: ZenvaDexReadType, slotType: String?, slotUid: String?, status: String, payload: String? = null) =
    logReadRequest(eventType, slotType, slotUid, status, payload)

fun ClientContext.logWriteEvent(writeType: ZenvaDexWriteType, profileGuid: String?, checksum: String?, result: String) =
    logWriteRequest(writeType, profileGuid, checksum, result)
