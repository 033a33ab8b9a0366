package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SpacerModelBuilder {
    SpacerModelBuilder id(long id);

    SpacerModelBuilder id(long id1, long id2);

    SpacerModelBuilder id(CharSequence key);

    SpacerModelBuilder id(CharSequence key, long id);

    SpacerModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SpacerModelBuilder id(Number... keys);

    SpacerModelBuilder layout(int layoutRes);

    SpacerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    SpacerModelBuilder onBind(OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder onUnbind(OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder width(Integer value);

    SpacerModelBuilder height(Integer value);

    SpacerModelBuilder visibility(int value);

    SpacerModelBuilder clickListener(View.OnClickListener value);

    SpacerModelBuilder optInMeasuring(boolean value);
}
