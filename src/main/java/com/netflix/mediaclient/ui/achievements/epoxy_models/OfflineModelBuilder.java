package com.netflix.mediaclient.ui.achievements.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface OfflineModelBuilder {
    OfflineModelBuilder id(long id);

    OfflineModelBuilder id(long id1, long id2);

    OfflineModelBuilder id(CharSequence key);

    OfflineModelBuilder id(CharSequence key, long id);

    OfflineModelBuilder id(CharSequence key, CharSequence... otherKeys);

    OfflineModelBuilder id(Number... keys);

    OfflineModelBuilder layout(int layoutRes);

    OfflineModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    OfflineModelBuilder onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener);
}
