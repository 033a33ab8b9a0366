/*
 * Draws a blurred glow around highlighted achievement cards in a RecyclerView backed by an Epoxy
 * controller adapter. onDraw runs before the children are drawn, and the OUTER blur paints only
 * outside each card's rounded rectangle, so the glow shows around the card. The paint and corner
 * radius are built once, and the paint's alpha is reset for each highlighted card before it is
 * drawn.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R

import logging.LogTagBase

/**
 * ItemDecoration class that adds custom glow shadow effects around the highlighted Achievements.
 *
 */
internal class GlowShadowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The blur radius is 10dp converted with the system display metrics and truncated to whole
     * pixels, so a density of 3.0 gives 30px.
     */
    private val glowPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.achievement_card_glow_shadow)
        maskFilter = BlurMaskFilter(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
                .toInt().toFloat(),
            BlurMaskFilter.Blur.OUTER
        )
    }
    /**
     * The radius is the card's corner dimension plus 2dp truncated to pixels, so 12px plus 2dp at
     * density 2.75 (5.5, truncated to 5) gives 17px.
     */
    private val cornerRadius: Float =
        (context.resources.getDimensionPixelSize(R.dimen.achievement_card_corner_radius) +
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
                .toInt()).toFloat()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Nothing is drawn unless the adapter is an EpoxyControllerAdapter.
        val adapter = parent.adapter as? EpoxyControllerAdapter ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            // Returning here ends the whole pass, so every child after this one is skipped too.
            if (position == RecyclerView.NO_POSITION) return
            val model = adapter.getModelAtPosition(position)
            if (model !is AchievementCardModel_) continue
            if (model.highlight) {
                // Scales opacity() by 255 and truncates it, so 0.5 gives an alpha of 127.
                glowPaint.alpha = (model.opacity() * 255).toInt()
                // If no bound holder is found for the model, that card gets no glow.
                val holder = adapter.boundViewHolders.getHolderForModel(model)?.holder
                if (holder is AchievementCardModel.Holder) {
                    val card = holder.card
                    // The card's bounds are relative to its item view, so the child's offset is
                    // added to get canvas coordinates. For example, child.left 40 plus card.left 8
                    // puts the glow's left edge at 48.
                    c.drawRoundRect(
                        (child.left + card.left).toFloat(),
                        (child.top + card.top).toFloat(),
                        (child.left + card.right).toFloat(),
                        (child.top + card.bottom).toFloat(),
                        cornerRadius,
                        cornerRadius,
                        glowPaint
                    )
                }
            }
        }
    }

    companion object : LogTagBase(AchievementsActivity.decodeString(""))
}
