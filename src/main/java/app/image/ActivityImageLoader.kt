/*
 * Wraps an Activity as an ActivityImageLoaderApi so other code can reach it, and its companion
 * fills nullMessage once, when first initialized.
 */
package app.image

import android.app.Activity

class ActivityImageLoader(
    val activity: Activity,
) : ActivityImageLoaderApi {

    private companion object {
        lateinit var nullMessage: String

        /**
         * A true argument first reruns with false, so nullMessage is assigned twice.
         */
        private fun initMessages(initialized: Boolean) {
            if (initialized) {
                initMessages(initialized = false)
            }

            nullMessage = GlideImageRepository.decryptString("")
        }

        init {
            initMessages(initialized = false)
        }
    }
}
