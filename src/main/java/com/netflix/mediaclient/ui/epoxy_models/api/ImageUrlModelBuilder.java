package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ImageUrlModelBuilder {
    ImageUrlModelBuilder id(long id);

    ImageUrlModelBuilder id(long id1, long id2);

    ImageUrlModelBuilder id(CharSequence key);

    ImageUrlModelBuilder id(CharSequence key, long id);

    ImageUrlModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ImageUrlModelBuilder id(Number... keys);

    ImageUrlModelBuilder layout(int layoutRes);

    ImageUrlModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    ImageUrlModelBuilder onBind(OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onUnbind(OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder url(String value);

    ImageUrlModelBuilder contentDescription(CharSequence value);

    ImageUrlModelBuilder onClick(View.OnClickListener value);

    ImageUrlModelBuilder backgroundColor(Integer value);
}
