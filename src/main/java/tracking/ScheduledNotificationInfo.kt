package tracking

import org.json.JSONObject

// The payload of a locally scheduled notification: when it fires and what it shows.
class ScheduledNotificationInfo(payload: String) {
    private val json = JSONObject(payload)

    val timeMillis: Long? = if (json.has(KEY_TIME_MILLIS)) json.getLong(KEY_TIME_MILLIS) else null

    val text: JSONObject? = json.optJSONObject(KEY_TEXT)

    private companion object {
        const val KEY_TIME_MILLIS = "timeMillis"
        const val KEY_TEXT = "text"
    }
}
