package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/** The notice heading the achievements list while the device is offline. */
abstract class OfflineModel : EpoxyModelWithHolder<OfflineModel.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.textView.setText(R.string.error_no_network_title)
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var textView: NetflixTextView
            private set

        override fun onViewBound(itemView: View) {
            textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
        }
    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_text_model
}
