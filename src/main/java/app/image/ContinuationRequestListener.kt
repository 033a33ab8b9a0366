/*
 * Bridges a Glide bitmap request to a suspended coroutine. Whichever callback Glide fires resumes
 * the stored continuation: on success with the bitmap converted to an ImageBitmap, on failure with
 * the GlideException.
 */
package app.image

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.Continuation

class ContinuationRequestListener(
    private val continuation: Continuation<ImageBitmap>,
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        continuation.resumeWith(Result.success(resource!!.asImageBitmap()))
        // Returning false leaves the event unhandled, so Glide still notifies the request's target
        // as usual.
        return false
    }

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        continuation.resumeWith(Result.failure(exception!!))
        return false
    }
}
