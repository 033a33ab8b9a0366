package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {
    /** Specification of a width and height. */
    class Spec {
        /** Specified width. */
        var width: Int = 0

        /** Specified height. */
        var height: Int = 0
    }

    /**
     * Updates the [Spec] for a given [aspectRatio].
     *
     * Constraints:
     * * [aspectRatio] must be greater than 0
     * * [layoutParams] must have a valid set of [ViewGroup.LayoutParams.width] or [ViewGroup.LayoutParams.height]
     * * [widthPadding] should be the combined, horizontal, padding of the view
     * * [heightPadding] should be the combined, vertical, padding of the view
     *
     * @param spec The specification to modify.
     * @param aspectRatio The desired aspect ratio.
     * @param layoutParams layout parameters of the view.
     * @param widthPadding The combined, horizontal, padding of the view.
     * @param heightPadding The combined, vertical, padding of the view.
     */
    fun updateMeasureSpec(
        spec: Spec,
        aspectRatio: Float?,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int,
    ) {
        if (aspectRatio != null && aspectRatio > 0 && layoutParams != null) {
            when (layoutParams.height) {
                0, ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    val width = View.MeasureSpec.getSize(spec.width) - widthPadding
                    spec.height = View.MeasureSpec.makeMeasureSpec(
                        View.resolveSize((width / aspectRatio + heightPadding).toInt(), spec.height),
                        View.MeasureSpec.EXACTLY
                    )
                }
                else ->
                    if (layoutParams.width == 0 || layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        val height = View.MeasureSpec.getSize(spec.height) - heightPadding
                        spec.width = View.MeasureSpec.makeMeasureSpec(
                            View.resolveSize((height * aspectRatio + widthPadding).toInt(), spec.width),
                            View.MeasureSpec.EXACTLY
                        )
                    }
            }
        }
    }
}
