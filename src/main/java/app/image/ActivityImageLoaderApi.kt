package app.image

import android.app.Activity

/** Loads images for the screens of one activity. */
interface ActivityImageLoaderApi {
    companion object {
        /** The loader for [activity]. */
        @JvmStatic
        fun getLoader(activity: Activity): ActivityImageLoaderApi = ActivityImageLoaderFactory.createLoader(activity)
    }
}
