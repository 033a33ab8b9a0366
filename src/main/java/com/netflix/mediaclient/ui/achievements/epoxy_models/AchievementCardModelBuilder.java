package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener;
import kotlin.Pair;

public interface AchievementCardModelBuilder {
    AchievementCardModelBuilder id(long id);

    AchievementCardModelBuilder id(long id1, long id2);

    AchievementCardModelBuilder id(CharSequence key);

    AchievementCardModelBuilder id(CharSequence key, long id);

    AchievementCardModelBuilder id(CharSequence key, CharSequence... otherKeys);

    AchievementCardModelBuilder id(Number... keys);

    AchievementCardModelBuilder layout(int layoutRes);

    AchievementCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    AchievementCardModelBuilder onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder achievementImageUrl(String value);

    AchievementCardModelBuilder background(Drawable value);

    AchievementCardModelBuilder description(String value);

    AchievementCardModelBuilder fallbackImage(Drawable value);

    AchievementCardModelBuilder highlight(boolean value);

    AchievementCardModelBuilder opacity(float value);

    AchievementCardModelBuilder posInSublist(int value);

    AchievementCardModelBuilder renderCompletionListener(RenderCompletionListener value);

    AchievementCardModelBuilder statusText(Pair<String, String> value);

    AchievementCardModelBuilder sublistType(SublistTitlesController.SublistType value);

    AchievementCardModelBuilder title(String value);
}
