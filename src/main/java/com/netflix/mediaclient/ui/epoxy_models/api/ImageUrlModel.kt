/*
 * Binds an image URL, an optional background color, an accessibility label and a click listener
 * onto a NetflixImageView in an Epoxy row, then resets the listener, background and image state
 * when the row is recycled. The Holder finds the image view lazily and uses the item view itself
 * when no child has the image id.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/**
 * Epoxy model that shows an image loaded from a URL.
 */
abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {
  override fun getDefaultLayout(): Int = R.layout.epoxy_image_url_model

  @EpoxyAttribute
  @JvmField
  var url: String? = null

  @EpoxyAttribute
  @JvmField
  var contentDescription: CharSequence? = null

  @EpoxyAttribute
  @JvmField
  var onClick: View.OnClickListener? = null

  @EpoxyAttribute
  @JvmField
  var backgroundColor: Int? = null

  override fun bind(holder: Holder) {
    super.bind(holder)

    // The field is copied into a local so the non-null smart cast from isNullOrBlank holds for the
    // showImage call.
    val url = url
    if (url.isNullOrBlank()) {
      holder.imageView.clearImage()
    } else {
      holder.imageView.showImage(url)
      // The background is applied only when a URL is present, so a blank URL leaves the background
      // as it was.
      holder.imageView.background = backgroundColor?.let { ColorDrawable(it) }
    }

    // A null description also hides the view from accessibility services, while any non-null
    // value, even an empty one, marks it as important.
    if (contentDescription == null) {
      holder.imageView.contentDescription = null
      holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    } else {
      holder.imageView.contentDescription = contentDescription
      holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
    holder.imageView.setOnClickListener(onClick)
  }

  override fun unbind(holder: Holder) {
    holder.imageView.setOnClickListener(null)
    holder.imageView.background = null
    holder.imageView.onViewRecycled()
    super.unbind(holder)
  }

  class Holder : KotlinEpoxyHolder() {
    val imageView by bindRequiredView<NetflixImageView>(R.id.image, orItemView = true)
  }
}
