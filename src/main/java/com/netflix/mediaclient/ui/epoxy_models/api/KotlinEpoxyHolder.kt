package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * Epoxy holder that keeps the bound item view so subclasses can look up
 * their child views from it.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
  lateinit var itemView: View

  final override fun bindView(itemView: View) {
    this.itemView = itemView
    onViewBound(itemView)
  }

  /** Initialize other properties here. */
  open fun onViewBound(itemView: View) {}
}
