/*
 * Turns an empty Epoxy row into a spacer. A custom holder gives the view the spacer id once it is
 * bound, and bind then applies the visibility, an optional width and height, a click listener and
 * a measuring tag.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/**
 * Epoxy model for an empty view used as a spacer.
 */
abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
  override fun getDefaultLayout(): Int = R.layout.epoxy_basic_view

  /**
   * The view itself is the spacer, so the holder looks up no child views.
   */
  override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = object : KotlinEpoxyHolder() {
    override fun onViewBound(itemView: View) {
      itemView.id = R.id.spacer
    }
  }

  @EpoxyAttribute
  @JvmField
  var width: Int? = null

  @EpoxyAttribute
  @JvmField
  var height: Int? = null

  @EpoxyAttribute
  @JvmField
  var visibility: Int = View.VISIBLE

  @EpoxyAttribute
  @JvmField
  var clickListener: View.OnClickListener? = null

  @EpoxyAttribute
  @JvmField
  var optInMeasuring: Boolean = false

  override fun bind(holder: KotlinEpoxyHolder) {
    holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)

    holder.itemView.visibility = visibility

    // A null width or height keeps the current layout param value, and the view must already have
    // layout params.
    width?.let {
      holder.itemView.layoutParams.width = it
    }
    height?.let {
      holder.itemView.layoutParams.height = it
    }
    holder.itemView.requestLayout() // make sure size changes take effect

    holder.itemView.setOnClickListener(clickListener)
  }
}
