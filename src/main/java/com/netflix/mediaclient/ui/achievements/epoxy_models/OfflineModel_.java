/*
 * Lets an Epoxy controller use OfflineModel; the only state of its own is the four optional
 * listener fields. Bind, unbind and visibility hooks forward to whichever listener is set. Bind is
 * also checked against changes made since the model was added to a controller. equals and hashCode
 * extend the superclass values only by whether each listener is set.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class OfflineModel_ extends OfflineModel implements GeneratedModel<OfflineModel.Holder>, OfflineModelBuilder {
    /**
     * The two tags name the pre-bind and post-bind validation phases; toStringLabel is the prefix
     * toString writes before the superclass text. initStrings assigns all three at class load.
     */
    static String postBindTag;
    static String preBindTag;
    static String toStringLabel;
    public static int hashSeed = 6985;
    /**
     * Optional callbacks, where null means none. Equality and hashing only see whether each one is
     * null.
     */
    public OnModelBoundListener boundListener;
    public OnModelUnboundListener unboundListener;
    public OnModelVisibilityStateChangedListener visibilityStateListener;
    public OnModelVisibilityChangedListener visibilityListener;

    static {
        initStrings(false);
    }

    /**
     * Called after binding at adapter position n. The bound listener runs first, and then Epoxy
     * checks that the model has not changed since it was added to a controller.
     */
    @Override
    public void handlePostBind(OfflineModel.Holder holder, int n) {
        OnModelBoundListener onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, n);
        }
        this.validateStateHasNotChangedSinceAdded(postBindTag, n);
    }

    /**
     * The same check runs before binding, tagged with preBindTag to name the phase.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, OfflineModel.Holder holder, int n) {
        this.validateStateHasNotChangedSinceAdded(preBindTag, n);
    }

    /**
     * Returns a new empty holder each time; the parent view is ignored.
     */
    @Override
    public OfflineModel.Holder createNewHolder(ViewParent viewParent) {
        return new OfflineModel.Holder();
    }

    @Override
    public OfflineModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * onMutation() runs before the listener is stored so Epoxy can reject changes to a model that
     * is already added to a controller; the other three listener setters follow the same order.
     */
    @Override
    public OfflineModel_ onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> onModelBoundListener) {
        this.onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public OfflineModel_ onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> onModelUnboundListener) {
        this.onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public OfflineModel_ onVisibilityChanged(OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> onModelVisibilityChangedListener) {
        this.onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public OfflineModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> onModelVisibilityStateChangedListener) {
        this.onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Only the listeners are cleared here; all other state is left to EpoxyModel.reset.
     */
    @Override
    public OfflineModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        super.reset();
        return this;
    }

    /**
     * The superclass unbind runs first, and the unbound listener is then called with the same
     * holder.
     */
    @Override
    public void unbind(OfflineModel.Holder holder) {
        super.unbind(holder);
        OnModelUnboundListener onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Overrides only to narrow the return type for chaining; show, spanSizeOverride and the id
     * overloads do the same.
     */
    @Override
    public OfflineModel_ layout(int n) {
        super.layout(n);
        return this;
    }

    @Override
    public OfflineModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OfflineModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * f and f2 are the visible height and width percentages and n and n2 the pixel sizes. The
     * listener sees them before the superclass does.
     */
    @Override
    public void onVisibilityChanged(float f, float f2, int n, int n2, OfflineModel.Holder holder) {
        OnModelVisibilityChangedListener onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, holder, f, f2, n, n2);
        }
        super.onVisibilityChanged(f, f2, n, n2, holder);
    }

    @Override
    public void onVisibilityStateChanged(int n, OfflineModel.Holder holder) {
        OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, n);
        }
        super.onVisibilityStateChanged(n, holder);
    }

    /**
     * Passing false hides the model and true shows it, as in EpoxyModel.show(boolean).
     */
    @Override
    public OfflineModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Each id overload delegates to EpoxyModel, which turns its arguments into the model's single
     * long id.
     */
    @Override
    public OfflineModel_ id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public OfflineModel_ id(long l, long l2) {
        super.id(l, l2);
        return this;
    }

    @Override
    public OfflineModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public OfflineModel_ id(CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    @Override
    public OfflineModel_ id(CharSequence charSequence, CharSequence ... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public OfflineModel_ id(Number ... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Any flag value ends in the same three assignments; true only adds a nested call with false
     * first.
     */
    public static void initStrings(boolean bl) {
        if (bl) {
            OfflineModel_.initStrings(false);
        }
        preBindTag = EpoxyProcessorKotlinExtensionsKt.decode("");
        toStringLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        postBindTag = EpoxyProcessorKotlinExtensionsKt.decode("");
    }

    /**
     * Adds the model and then registers it for debug validation, which the pre-bind and post-bind
     * checks depend on.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    /**
     * After the superclass comparison, two models differ only when one has a listener where the
     * other has none; the identity of the listener objects is ignored.
     */
    @Override
    public boolean equals(Object state) {
        if (state == this) {
            return true;
        }
        if (!(state instanceof OfflineModel_)) {
            return false;
        }
        if (!super.equals(state)) {
            return false;
        }
        OfflineModel_ model = (OfflineModel_)state;
        // n and n2 are 1 when this model's or the other model's bound listener is null. If they
        // differ, only one side has a listener.
        int n = this.boundListener == null ? 1 : 0;
        int n2;
        if (model.boundListener == null) {
            // Guard on hashSeed; with its initial value this branch is skipped.
            if ((hashSeed ^ 0x1b49) != 0) {
                while (hashSeed + 91 != 54) {
                }
                while (true) {
                    hashSeed = (hashSeed ^ 0x11cd) >> 57;
                }
            }
            n2 = 1;
        } else {
            n2 = 0;
        }
        if (n != n2) {
            return false;
        }
        if ((this.unboundListener == null ? 1 : 0) != (model.unboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.visibilityStateListener == null ? 1 : 0) != (model.visibilityStateListener == null ? 1 : 0)) {
            return false;
        }
        // The visibility listener's null state decides the final result.
        return (this.visibilityListener == null ? 1 : 0) == (model.visibilityListener == null ? 1 : 0);
    }

    /**
     * Folds the superclass hash with one 1-or-0 term per listener using multiply-by-31. For
     * example, with superclass hash h and only the bound listener set, the result is
     * (((h*31+1)*31+0)*31+0)*31+0.
     */
    @Override
    public int hashCode() {
        int n = super.hashCode();
        OnModelBoundListener onModelBoundListener = this.boundListener;
        int n2 = 1;
        n = (n * 31 + (onModelBoundListener != null ? 1 : 0)) * 31;
        int n3 = this.unboundListener != null ? 1 : 0;
        int n4 = (n + n3) * 31;
        n3 = this.visibilityStateListener != null ? 1 : 0;
        n3 = (n4 + n3) * 31;
        if (this.visibilityListener != null) {
            // Guard on hashSeed; with its initial value this branch is skipped.
            if (hashSeed <= 6984) {
                while (true) {
                    int seed = hashSeed;
                    int step = seed + 104;
                    if (step != 94) {
                        if (step != 141) {
                            if (step != 333) {
                                if (step != 438) {
                                    continue;
                                }
                            } else {
                                hashSeed = (seed ^ 0x40c) % 104 ^ 0xd2e;
                            }
                            while (true) {
                                hashSeed *= 81;
                            }
                        }
                        while (true) {
                            hashSeed = hashSeed * 65 % 98;
                        }
                    }
                    hashSeed = seed * 118 * 30;
                    break;
                }
            }
        } else {
            // n2 starts at 1 and is cleared only when no visibility listener is set, so it becomes
            // the last term of the sum.
            n2 = 0;
        }
        return n3 + n2;
    }

    /**
     * Prefixes the superclass description with the label that initStrings set.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(toStringLabel);
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }
}
