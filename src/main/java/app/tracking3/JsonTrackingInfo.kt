/*
 * Wraps one string value in a single-entry JSONObject that serves as TrackingInfo, and both
 * outputs read that object.
 */
package app.tracking3

import com.netflix.cl.model.TrackingInfo
import org.json.JSONException
import org.json.JSONObject

class JsonTrackingInfo @Throws(JSONException::class) constructor(value: String) : TrackingInfo {
    @JvmField
    val json: JSONObject = JSONObject().apply {
        // The constructor's @Throws exposes any JSONException from this put to Java callers.
        put(RenderSessionManager.decode(""), value)
    }

    /**
     * Returns the same instance each call, so caller edits change toString.
     */
    override fun toJSONObject(): JSONObject = json

    override fun toString(): String = json.toString()

    companion object
}
