/*
 * Draws one optional Drawable on a host View as a NetflixImageView.Layer, keeping its tint, tint
 * mode, layout direction, state and callback in step with that view. Setters push changes straight
 * onto the current drawable and request a new layout when placement may change. Measuring and
 * drawable swaps only mark the bounds dirty, and draw recomputes them lazily from the view size
 * and gravity before painting. The host view must forward state, hotspot, verify and jump calls
 * for stateful or animated drawables to behave.
 */
package com.netflix.mediaclient.ui.widget

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import logging.LogTagBase

internal class DrawableLayer
constructor(
    private val view: View,
    private val insidePadding: Boolean = true
) : NetflixImageView.Layer {
    companion object : LogTagBase(NetflixFragment.decodeString(""))

    private val layoutBounds = Rect()
    private val drawBounds = Rect()
    // Starts true so the first draw computes bounds even if onMeasured has not run.
    private var boundsDirty = true

    /** The target fill [ColorStateList] to tint drawable. */
    var tintList: ColorStateList? = null
        set(tint) {
            if (field != tint) {
                field = tint
                drawable?.setTintList(tint)
            }
        }

    /**
     * The PorterDuff mode used for blending the [tintList] operation on
     * the drawable.
     */
    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(tint) {
            if (field != tint) {
                field = tint
                drawable?.setTintMode(tint)
            }
        }

    /** Drawable shown by this layer. */
    var drawable: Drawable? = null
        set(drawable) {
            if (field != drawable) {
                // Clearing the callback and unscheduling the old drawable stops its animations
                // from invalidating or posting work on this view after it is replaced.
                field?.let { old ->
                    old.callback = null
                    view.unscheduleDrawable(old)
                }

                field = drawable
                drawable?.apply {
                    // The tint setters only touch the drawable held at that moment, so a new
                    // drawable must receive the current tint settings here.
                    setTintList(tintList)
                    setTintMode(tintMode)
                    callback = view
                    if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                        setLayoutDirection(view.layoutDirection)
                    }
                }

                // Applies the view's current drawable state at once, so a stateful drawable does
                // not show its default state until the next state change.
                drawableStateChanged()
                boundsDirty = true
                view.requestLayout()
            }
        }

    /**
     * Where to place the drawable inside its container. This is simply the standard Android gravity.
     */
    var gravity: Int = Gravity.FILL
        set(value) {
            if (field != value) {
                var gravity = value
                // Missing axes get defaults, e.g. CENTER_VERTICAL has no horizontal bits and
                // becomes CENTER_VERTICAL or START, while FILL keeps both axes unchanged.
                if (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
                    gravity = gravity or Gravity.START
                }

                if (gravity and Gravity.VERTICAL_GRAVITY_MASK == 0) {
                    gravity = gravity or Gravity.TOP
                }
                field = gravity

                // relayout with the new gravity
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    override var layoutDirection: Int
        get() {
            // Prefers the drawable's own direction when supported and present, otherwise reports
            // the view's direction.
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                drawable?.let { return it.layoutDirection }
            }
            return view.layoutDirection
        }
        set(value) {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                drawable?.setLayoutDirection(value)
            }
        }

    init {
        layoutDirection = view.layoutDirection
    }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        boundsDirty = true
    }

    override fun draw(canvas: Canvas) {
        drawable?.let { drawable ->
            if (boundsDirty) {
                boundsDirty = false
                if (insidePadding) {
                    layoutBounds.set(0, 0, view.width, view.height)
                } else {
                    layoutBounds.set(
                        view.paddingLeft,
                        view.paddingTop,
                        view.width - view.paddingRight,
                        view.height - view.paddingBottom
                    )
                }
                // Places the drawable's intrinsic size inside layoutBounds, e.g. FILL on a 200x100
                // view yields drawBounds of 0,0,200,100 whatever the intrinsic size.
                Gravity.apply(
                    gravity,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    layoutBounds,
                    drawBounds,
                    view.layoutDirection
                )
                drawable.bounds = drawBounds
            }
            drawable.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        drawable?.let { drawable ->
            if (drawable.isStateful) {
                drawable.state = view.drawableState
            }
        }
    }

    // Identity comparison lets the host view accept invalidate and schedule calls only from the
    // drawable this layer holds.
    override fun verifyDrawable(who: Drawable): Boolean =
        who === drawable

    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }
}
