package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TextModelBuilder {
    TextModelBuilder id(long id);

    TextModelBuilder id(long id1, long id2);

    TextModelBuilder id(CharSequence key);

    TextModelBuilder id(CharSequence key, long id);

    TextModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TextModelBuilder id(Number... keys);

    TextModelBuilder layout(int layoutRes);

    TextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    TextModelBuilder onBind(OnModelBoundListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder onUnbind(OnModelUnboundListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder text(CharSequence value);

    TextModelBuilder stringId(int value);

    TextModelBuilder onClick(View.OnClickListener value);

    TextModelBuilder linksClickable(boolean value);

    TextModelBuilder isSticky(boolean value);
}
