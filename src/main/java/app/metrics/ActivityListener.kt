/*
 * Declares lifecycle and reporting callbacks that take a NetflixActivity, each with an empty
 * default body, so an implementer overrides only the hooks it needs; reportEvent may throw
 * JSONException.
 */
package app.metrics

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import org.json.JSONException

interface ActivityListener {
    fun onStart() {}
    fun onStop() {}
    fun prepare(activity: NetflixActivity) {}
    fun prepareWithExtras(activity: NetflixActivity, extras: Bundle) {}
    fun release(activity: NetflixActivity) {}
    fun releaseWithExtras(activity: NetflixActivity, extras: Bundle?) {}
    fun onPause(activity: NetflixActivity) {}
    fun onResume(activity: NetflixActivity) {}

    @Throws(JSONException::class)
    fun reportEvent(activity: NetflixActivity) {}
}
