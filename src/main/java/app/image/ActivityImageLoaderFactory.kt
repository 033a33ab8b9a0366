/*
 * Builds an ActivityImageLoader for an Activity, typed as ActivityImageLoaderApi.
 */
package app.image

import android.app.Activity

object ActivityImageLoaderFactory {
    fun createLoader(activity: Activity): ActivityImageLoaderApi = ActivityImageLoader(activity)
}
