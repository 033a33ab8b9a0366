/*
 * Shows either a string resource or a plain CharSequence in a NetflixTextView row that can also
 * act as a sticky header, with an optional click listener and clickable links. The Holder finds
 * the text view once, when the view is bound, and uses the item view itself if no child has the
 * text id.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * Epoxy model that shows text given directly or as a string resource.
 */
abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {
  override fun getDefaultLayout(): Int = R.layout.epoxy_text_model

  @EpoxyAttribute
  @JvmField
  var text: CharSequence? = null

  /**
   * The default View.NO_ID (-1) counts as unset, because bind uses the resource only when the id
   * is above zero and otherwise shows text.
   */
  @EpoxyAttribute
  @StringRes
  @JvmField
  var stringId: Int = View.NO_ID

  @EpoxyAttribute
  @JvmField
  var onClick: View.OnClickListener? = null

  @EpoxyAttribute
  @JvmField
  var linksClickable: Boolean = false

  @EpoxyAttribute
  override var isSticky: Boolean = false

  override fun bind(holder: Holder) {
    holder.textView.text = if (stringId > 0) {
      val string = holder.textView.resources.getString(stringId)
      // Opaque check that never passes while guardValue keeps its initial value.
      if ((guardValue xor 0x196f) != 0) {
        var value: Int
        do {
          value = guardValue
        } while (value + 26 != 87)
        guardValue = value * 23 shr 72 shr 45
      }
      string
    } else {
      text
    }
    holder.textView.setOnClickListener(onClick)
    holder.textView.isFocusable = true
    // LinkMovementMethod makes link spans respond to taps, and setting null removes it so a reused
    // view does not keep it.
    holder.textView.movementMethod = if (linksClickable) LinkMovementMethod.getInstance() else null
  }

  override fun unbind(holder: Holder) {
    holder.textView.setOnClickListener(null)
    super.unbind(holder)
  }

  class Holder : KotlinEpoxyHolder() {
    lateinit var textView: NetflixTextView
      private set

    override fun onViewBound(itemView: View) {
      // If no child has the text id, the item view itself must be a NetflixTextView, or the cast
      // throws.
      textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
    }
  }

  companion object {
    @JvmField
    var guardValue = 6511
  }
}
