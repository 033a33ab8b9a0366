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

public class TextModel_ extends TextModel implements GeneratedModel<TextModel.Holder>, TextModelBuilder {
    private OnModelBoundListener<TextModel_, TextModel.Holder> boundListener;
    private OnModelUnboundListener<TextModel_, TextModel.Holder> unboundListener;
    private OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> visibilityStateListener;
    private OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> visibilityListener;

    @Override
    public TextModel.Holder createNewHolder(ViewParent parent) {
        return new TextModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TextModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(getClass().getSimpleName(), position);
    }

    @Override
    public void handlePostBind(TextModel.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded(getClass().getSimpleName(), position);
    }

    @Override
    public TextModel_ onBind(OnModelBoundListener<TextModel_, TextModel.Holder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void unbind(TextModel.Holder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public TextModel_ onUnbind(OnModelUnboundListener<TextModel_, TextModel.Holder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TextModel.Holder holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public TextModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TextModel.Holder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public TextModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public TextModel_ text(CharSequence value) {
        onMutation();
        this.text = value;
        return this;
    }

    public CharSequence text() {
        return this.text;
    }

    @Override
    public TextModel_ stringId(int value) {
        onMutation();
        this.stringId = value;
        return this;
    }

    public int stringId() {
        return this.stringId;
    }

    @Override
    public TextModel_ onClick(View.OnClickListener value) {
        onMutation();
        this.onClick = value;
        return this;
    }

    public View.OnClickListener onClick() {
        return this.onClick;
    }

    @Override
    public TextModel_ linksClickable(boolean value) {
        onMutation();
        this.linksClickable = value;
        return this;
    }

    public boolean linksClickable() {
        return this.linksClickable;
    }

    @Override
    public TextModel_ isSticky(boolean value) {
        onMutation();
        super.setSticky(value);
        return this;
    }

    public boolean isSticky() {
        return super.isSticky();
    }

    @Override
    public TextModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TextModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TextModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TextModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TextModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TextModel_ id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public TextModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public TextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TextModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TextModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TextModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        this.text = null;
        this.stringId = android.view.View.NO_ID;
        this.onClick = null;
        this.linksClickable = false;
        super.setSticky(false);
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
        if (!(o instanceof TextModel_)) return false;
        if (!super.equals(o)) return false;
        TextModel_ that = (TextModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (!Objects.equals(this.text, that.text)) return false;
        if (!Objects.equals(this.stringId, that.stringId)) return false;
        if ((this.onClick == null) != (that.onClick == null)) return false;
        if (!Objects.equals(this.linksClickable, that.linksClickable)) return false;
        if (!Objects.equals(super.isSticky(), that.isSticky())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.text);
        result = 31 * result + Objects.hashCode(this.stringId);
        result = 31 * result + (this.onClick != null ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.linksClickable);
        result = 31 * result + Objects.hashCode(super.isSticky());
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + super.toString();
    }
}
