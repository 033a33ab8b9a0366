/*
 * Binds one achievement card: image, title, description, optional status text, background, stroke
 * colour and opacity are copied from the model's fields onto a recycled Epoxy view holder. Callers
 * set the fields before Epoxy calls bind, which creates Assets from the item view's context on
 * first use and then fills each Holder view. Unbind releases the image view for reuse. The title
 * and description text views have their auto-size range reset before their new text is set.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {

    var achievementImageUrl: String? = null
    var fallbackImage: Drawable? = null

    var title: String? = null
    var description: String? = null
    /**
     * The first value is the visible status text and the second is its content description; when
     * the pair is null the status view is hidden.
     */
    var statusText: Pair<String, String>? = null

    var background: Drawable? = null
    var sublistType: SublistTitlesController.SublistType? = null

    /**
     * Applied as the alpha of the whole item view on every bind.
     */
    var opacity: Float = 1f
    /**
     * When true the card stroke uses the glow colour resource, otherwise the normal stroke colour.
     */
    var highlight: Boolean = false
    var posInSublist: Int = 0

    var renderCompletionListener: RenderCompletionListener? = null

    override fun unbind(holder: Holder) {
        // The image view is told it is recycled before the base class finishes unbinding.
        holder.imageView.onViewRecycled()

        super.unbind(holder)
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Assets is created once per model instance, from the context of the first holder bound,
        // and later binds reuse its resource values.
        if (!this::assets.isInitialized) {
            assets = Assets(holder.itemView.context)
        }

        // The same fallback drawable fills both fallback arguments, and the render listener is
        // forwarded with them.
        holder.imageView.showImage(
            achievementImageUrl,
            fallbackImage,
            fallbackImage,
            renderCompletionListener
        )
        // Auto-size must run before the text is assigned, because applyAutoSize clears the text to
        // an empty string.
        holder.titleView.applyAutoSize(assets.titleAutoSizeMinTextSize, assets.titleAutoSizeMaxTextSize)
        holder.descriptionView.applyAutoSize(assets.descAutoSizeMinTextSize, assets.descAutoSizeMaxTextSize)
        holder.titleView.text = title
        holder.descriptionView.text = description
        // A null statusText hides the view and also sets its text and content description to null.
        holder.statusTextView.visibility = if (statusText == null) View.GONE else View.VISIBLE
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second

        holder.backgroundView.background = background
        holder.backgroundView.setStrokeColorResource(
            if (highlight) assets.strokeColorHighlightRes else assets.strokeColorNormalRes
        )
        holder.itemView.alpha = opacity
    }

    // Resets auto-sizing and clears the text before applying the new uniform auto-size range
    private fun NetflixTextView.applyAutoSize(minTextSize: Int, maxTextSize: Int) {
        // Switches off any earlier auto-sizing and empties the text, so the new range is applied
        // to a view with no stale sizing.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        text = ""

        // Step granularity 1 in pixel units lets the size move one pixel at a time; a 12 to 16 px
        // range allows 12, 13, 14, 15 or 16 px.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            minTextSize,
            maxTextSize,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )

        // Posted, so the layout request runs on a later main-thread pass, after bind has set the
        // new text.
        post { relayout() }
    }

    private fun TextView.relayout() {
        requestLayout()
    }

    /**
     * Set only in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var assets: Assets

    class Holder : KotlinEpoxyHolder() {
        val card: MaterialCardView by bindRequiredView(R.id.achievement_card, true)
        val backgroundView: ShapeableImageView by bindRequiredView(R.id.background, true)
        val group: View by bindRequiredView(R.id.group, true)
        val imageView: NetflixImageView by bindRequiredView(R.id.image, true)
        val titleView: NetflixTextView by bindRequiredView(R.id.body, true)
        val descriptionView: NetflixTextView by bindRequiredView(R.id.description, true)
        val statusTextView: NetflixTextView by bindRequiredView(R.id.statusText, true)
    }

    override fun getDefaultLayout(): Int = com.netflix.nfgsdk.R.layout.achievement_card

    /**
     * Reads dimension resources converted to whole pixels, plus the two stroke colour resource
     * ids.
     */
    class Assets(
        context: Context
    ) {
        val titleAutoSizeMinTextSize: Int = context.getResources()
            .getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize: Int = context.getResources()
            .getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)
        val descAutoSizeMinTextSize: Int = context.getResources()
            .getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize: Int = context.getResources()
            .getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)

        @ColorRes val strokeColorHighlightRes: Int = R.color.achievement_card_glow_stroke

        @ColorRes val strokeColorNormalRes: Int = R.color.achievement_card_stroke
    }
}
