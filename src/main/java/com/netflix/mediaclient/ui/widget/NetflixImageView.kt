package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Something drawn with the view that follows its size, state and layout direction. */
    interface Layer {
        var layoutDirection: Int
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun drawableStateChanged()
        fun verifyDrawable(who: Drawable): Boolean
        fun jumpDrawablesToCurrentState()
    }

    companion object {
        @JvmField
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Loads [url] into the view, showing [placeholder] while it loads and [error] when it fails (or when there is no
     * url); [renderCompletionListener] hears whether the image was shown.
     */
    @JvmOverloads
    fun showImage(
        url: String?,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        renderCompletionListener: RenderCompletionListener? = null
    ) {
        if (url.isNullOrEmpty()) {
            clearImage()
            val fallback = error ?: placeholder
            setImageDrawable(fallback)
            renderCompletionListener?.onRenderEnded(
                if (fallback != null) RenderCompletionReason.SUCCESS else RenderCompletionReason.ERROR
            )
            return
        }
        Glide.with(this)
            .load(url)
            .placeholder(placeholder)
            .error(error ?: placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.ERROR)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.SUCCESS)
                    return false
                }
            })
            .into(this)
    }

    /** Cancels any pending load and removes the image. */
    fun clearImage() {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    }

    /** Frees the image when the view is recycled by a list. */
    fun onViewRecycled() {
        clearImage()
    }
}
