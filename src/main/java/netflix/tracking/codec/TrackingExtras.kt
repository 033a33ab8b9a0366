/*
 * Wraps a TrackingInfo so that its JSON gains one extra string entry under a key decoded once per
 * process. When extraValue is null, the wrapper returns the wrapped object's JSON unchanged.
 */
package netflix.tracking.codec

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

object TrackingExtras {
    private val extraKey = XorStringCodec.decode("")

    @JvmStatic
    fun withExtra(info: TrackingInfo, extraValue: String?): TrackingInfo {
        val infoParam: TrackingInfo = info
        val keyParam: String = extraKey
        return object : TrackingInfo {
            override fun toJSONObject(): JSONObject {
                if (extraValue != null) {
                    // The key is added to the JSON the wrapped object builds on this call, and the
                    // wrapped object still decides what else the JSON holds.
                    val json = infoParam.toJSONObject().put(keyParam, extraValue)
                    if (json != null) {
                        return json
                    }
                }
                return infoParam.toJSONObject()
            }
        }
    }
}
