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

public class ImageUrlModel_ extends ImageUrlModel implements GeneratedModel<ImageUrlModel.Holder>, ImageUrlModelBuilder {
    private OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> boundListener;
    private OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> unboundListener;
    private OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> visibilityStateListener;
    private OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> visibilityListener;

    @Override
    public ImageUrlModel.Holder createNewHolder(ViewParent parent) {
        return new ImageUrlModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ImageUrlModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(getClass().getSimpleName(), position);
    }

    @Override
    public void handlePostBind(ImageUrlModel.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded(getClass().getSimpleName(), position);
    }

    @Override
    public ImageUrlModel_ onBind(OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void unbind(ImageUrlModel.Holder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public ImageUrlModel_ onUnbind(OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ImageUrlModel.Holder holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ImageUrlModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ImageUrlModel.Holder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public ImageUrlModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public ImageUrlModel_ url(String value) {
        onMutation();
        this.url = value;
        return this;
    }

    public String url() {
        return this.url;
    }

    @Override
    public ImageUrlModel_ contentDescription(CharSequence value) {
        onMutation();
        this.contentDescription = value;
        return this;
    }

    public CharSequence contentDescription() {
        return this.contentDescription;
    }

    @Override
    public ImageUrlModel_ onClick(View.OnClickListener value) {
        onMutation();
        this.onClick = value;
        return this;
    }

    public View.OnClickListener onClick() {
        return this.onClick;
    }

    @Override
    public ImageUrlModel_ backgroundColor(Integer value) {
        onMutation();
        this.backgroundColor = value;
        return this;
    }

    public Integer backgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public ImageUrlModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ImageUrlModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ImageUrlModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ImageUrlModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ImageUrlModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ImageUrlModel_ id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public ImageUrlModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ImageUrlModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public ImageUrlModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ImageUrlModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ImageUrlModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ImageUrlModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        this.url = null;
        this.contentDescription = null;
        this.onClick = null;
        this.backgroundColor = null;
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
        if (!(o instanceof ImageUrlModel_)) return false;
        if (!super.equals(o)) return false;
        ImageUrlModel_ that = (ImageUrlModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (!Objects.equals(this.url, that.url)) return false;
        if (!Objects.equals(this.contentDescription, that.contentDescription)) return false;
        if ((this.onClick == null) != (that.onClick == null)) return false;
        if (!Objects.equals(this.backgroundColor, that.backgroundColor)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.url);
        result = 31 * result + Objects.hashCode(this.contentDescription);
        result = 31 * result + (this.onClick != null ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.backgroundColor);
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + super.toString();
    }
}
