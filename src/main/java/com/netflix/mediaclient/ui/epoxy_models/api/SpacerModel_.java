package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.Objects;

public class SpacerModel_ extends SpacerModel implements GeneratedModel<KotlinEpoxyHolder>, SpacerModelBuilder {
    private OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> boundListener;
    private OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> unboundListener;
    private OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> visibilityListener;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, KotlinEpoxyHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(getClass().getSimpleName(), position);
    }

    @Override
    public void handlePostBind(KotlinEpoxyHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded(getClass().getSimpleName(), position);
    }

    @Override
    public SpacerModel_ onBind(OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void unbind(KotlinEpoxyHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public SpacerModel_ onUnbind(OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, KotlinEpoxyHolder holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public SpacerModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, KotlinEpoxyHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public SpacerModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public SpacerModel_ width(Integer value) {
        onMutation();
        this.width = value;
        return this;
    }

    public Integer width() {
        return this.width;
    }

    @Override
    public SpacerModel_ height(Integer value) {
        onMutation();
        this.height = value;
        return this;
    }

    public Integer height() {
        return this.height;
    }

    @Override
    public SpacerModel_ visibility(int value) {
        onMutation();
        this.visibility = value;
        return this;
    }

    public int visibility() {
        return this.visibility;
    }

    @Override
    public SpacerModel_ clickListener(View.OnClickListener value) {
        onMutation();
        this.clickListener = value;
        return this;
    }

    public View.OnClickListener clickListener() {
        return this.clickListener;
    }

    @Override
    public SpacerModel_ optInMeasuring(boolean value) {
        onMutation();
        this.optInMeasuring = value;
        return this;
    }

    public boolean optInMeasuring() {
        return this.optInMeasuring;
    }

    @Override
    public SpacerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpacerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SpacerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SpacerModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SpacerModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SpacerModel_ id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public SpacerModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SpacerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public SpacerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SpacerModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SpacerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SpacerModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        this.width = null;
        this.height = null;
        this.visibility = android.view.View.VISIBLE;
        this.clickListener = null;
        this.optInMeasuring = false;
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpacerModel_)) return false;
        if (!super.equals(o)) return false;
        SpacerModel_ that = (SpacerModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (!Objects.equals(this.width, that.width)) return false;
        if (!Objects.equals(this.height, that.height)) return false;
        if (!Objects.equals(this.visibility, that.visibility)) return false;
        if ((this.clickListener == null) != (that.clickListener == null)) return false;
        if (!Objects.equals(this.optInMeasuring, that.optInMeasuring)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.width);
        result = 31 * result + Objects.hashCode(this.height);
        result = 31 * result + Objects.hashCode(this.visibility);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.optInMeasuring);
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + super.toString();
    }
}
