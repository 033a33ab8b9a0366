/*
 * Builds a button background as a ripple whose content layer and mask come from one
 * NetflixButtonAttributes, so the fill, stroke, corners and ripple colour match. The three
 * builders sit in the companion because they run inside the superclass constructor call, before
 * any instance exists. When borderlessRipple is set, both the content and the mask are null, which
 * leaves the RippleDrawable with no layer to bound it.
 */
package com.netflix.mediaclient.ui.widget

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import logging.LogTagBase

class NetflixButtonDrawable(
    attributes: NetflixButtonAttributes
) : RippleDrawable(createRippleColorList(attributes), createBackgroundDrawable(attributes), createMaskDrawable(attributes)) {

    companion object : LogTagBase(NetflixFragment.decodeString("")) {
        private fun createRippleColorList(attributes: NetflixButtonAttributes): ColorStateList {
            return ColorStateList.valueOf(attributes.rippleColor)
        }

        private fun createBackgroundDrawable(attributes: NetflixButtonAttributes): Drawable? {
            return if (attributes.borderlessRipple) {
                null
            } else {
                GradientDrawable().apply {
                    // A stroke is drawn only for a positive width. The fill and corner radius are
                    // applied either way.
                    if (attributes.strokeWidth > 0) {
                        setStroke(attributes.strokeWidth, attributes.strokeColor)
                    }
                    setColor(attributes.buttonColor)
                    cornerRadius = attributes.cornerRadius.toFloat()
                }
            }
        }

        private fun createMaskDrawable(attributes: NetflixButtonAttributes): Drawable? {
            return if (attributes.borderlessRipple) {
                null
            } else {
                ShapeDrawable().apply {
                    val radius = attributes.cornerRadius.toFloat()
                    // Eight radii are needed, an x and a y value for each of the four corners, so
                    // a radius of 8 gives eight 8f entries. The null inset leaves the shape solid.
                    shape = RoundRectShape(FloatArray(8) { radius }, null, null)
                }
            }
        }
    }
}
