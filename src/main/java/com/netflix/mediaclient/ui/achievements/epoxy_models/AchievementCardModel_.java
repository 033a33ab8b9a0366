/*
 * Lets an Epoxy controller build, compare and bind an achievement card. Each one-argument setter
 * calls onMutation() before writing a field held in AchievementCardModel and returns this, so
 * calls can be chained. Epoxy calls createNewHolder, handlePreBind, handlePostBind, unbind and the
 * visibility callbacks, and each of these forwards to whichever of the four optional listener
 * fields is set. equals and hashCode cover every card field, but for the listeners they only
 * record whether each is set. This keeps Epoxy's diffing stable when callers pass new listener
 * objects that carry the same card data.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener;

import kotlin.Pair;

public class AchievementCardModel_ extends AchievementCardModel implements GeneratedModel<AchievementCardModel.Holder>, AchievementCardModelBuilder {
    /**
     * Labels that toString places before each field value, plus the two tags used by the pre-bind
     * and post-bind validation; initStrings fills all of them when the class loads.
     */
    static String backgroundLabel;
    static String descriptionLabel;
    static String fallbackImageLabel;
    static String highlightLabel;
    static String imageUrlLabel;
    static String opacityLabel;
    static String posInSublistLabel;
    static String postBindTag;
    static String preBindTag;
    static String renderCompletionListenerLabel;
    static String statusTextLabel;
    static String sublistTypeLabel;
    static String titleLabel;
    public static int hashSeed = 5837;
    /**
     * Optional callbacks, where null means none. equals and hashCode only look at whether each one
     * is null, so replacing one listener with another never changes equality.
     */
    public OnModelBoundListener boundListener;
    public OnModelUnboundListener unboundListener;
    public OnModelVisibilityStateChangedListener visibilityStateListener;
    public OnModelVisibilityChangedListener visibilityListener;

    static {
        // Runs once at class load, so the labels and tags are assigned before any instance's
        // toString or bind validation reads them.
        initStrings(false);
    }

    /**
     * Called after the view at adapter position n has been bound. The bound listener, if any, runs
     * first, and then Epoxy checks that the model's state has not changed since it was added to a
     * controller, with postBindTag naming the phase.
     */
    @Override
    public void handlePostBind(AchievementCardModel.Holder holder, int n) {
        OnModelBoundListener onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, n);
        }
        this.validateStateHasNotChangedSinceAdded(postBindTag, n);
    }

    /**
     * The same state check runs before binding, tagged with preBindTag, so a change is caught
     * whether it happened before or during bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, AchievementCardModel.Holder holder, int n) {
        this.validateStateHasNotChangedSinceAdded(preBindTag, n);
    }

    /**
     * Returns a fresh, empty holder for each new view; viewParent is not used.
     */
    @Override
    public AchievementCardModel.Holder createNewHolder(ViewParent viewParent) {
        return new AchievementCardModel.Holder();
    }

    /**
     * Only narrows the return type so chained calls keep AchievementCardModel_; layout, show,
     * spanSizeOverride and the id overloads override for the same reason.
     */
    @Override
    public AchievementCardModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * onMutation() runs before the write so Epoxy can reject changes to a model that is already
     * added to a controller. Every setter in this class uses the same order.
     */
    @Override
    public AchievementCardModel_ onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> onModelBoundListener) {
        this.onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public AchievementCardModel_ onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> onModelUnboundListener) {
        this.onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public AchievementCardModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> onModelVisibilityChangedListener) {
        this.onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public AchievementCardModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> onModelVisibilityStateChangedListener) {
        this.onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Returns every card field to its default (null references, 0.0f opacity, false highlight,
     * position 0) and clears the listeners, then lets EpoxyModel.reset clear the base state. The
     * fields are written through the superclass setters rather than the fluent setters, so
     * onMutation() is not called once per field.
     */
    @Override
    public AchievementCardModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        super.setAchievementImageUrl(null);
        super.setFallbackImage(null);
        super.setTitle(null);
        super.setDescription(null);
        super.setStatusText(null);
        super.setBackground(null);
        super.setSublistType(null);
        super.setOpacity(0.0f);
        super.setHighlight(false);
        super.setPosInSublist(0);
        super.setRenderCompletionListener(null);
        super.reset();
        return this;
    }

    /**
     * The superclass unbind runs first, and the unbound listener is then told about the same
     * holder.
     */
    @Override
    public void unbind(AchievementCardModel.Holder holder) {
        super.unbind(holder);
        OnModelUnboundListener onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Each field has a getter and a setter with the same name. The no-argument form reads the
     * superclass value; the one-argument form marks a mutation, stores the value and returns this.
     */
    public String achievementImageUrl() {
        return super.getAchievementImageUrl();
    }

    @Override
    public AchievementCardModel_ achievementImageUrl(String url) {
        this.onMutation();
        super.setAchievementImageUrl(url);
        return this;
    }

    public Drawable background() {
        return super.getBackground();
    }

    @Override
    public AchievementCardModel_ background(Drawable drawable) {
        this.onMutation();
        super.setBackground(drawable);
        return this;
    }

    public String description() {
        return super.getDescription();
    }

    @Override
    public AchievementCardModel_ description(String description) {
        this.onMutation();
        super.setDescription(description);
        return this;
    }

    public Drawable fallbackImage() {
        return super.getFallbackImage();
    }

    @Override
    public AchievementCardModel_ fallbackImage(Drawable drawable) {
        this.onMutation();
        super.setFallbackImage(drawable);
        return this;
    }

    public boolean highlight() {
        return super.getHighlight();
    }

    @Override
    public AchievementCardModel_ highlight(boolean highlight) {
        this.onMutation();
        super.setHighlight(highlight);
        return this;
    }

    @Override
    public AchievementCardModel_ layout(int n) {
        super.layout(n);
        return this;
    }

    public float opacity() {
        return super.getOpacity();
    }

    @Override
    public AchievementCardModel_ opacity(float f) {
        this.onMutation();
        super.setOpacity(f);
        return this;
    }

    public int posInSublist() {
        return super.getPosInSublist();
    }

    @Override
    public AchievementCardModel_ posInSublist(int n) {
        this.onMutation();
        super.setPosInSublist(n);
        return this;
    }

    public RenderCompletionListener renderCompletionListener() {
        return super.getRenderCompletionListener();
    }

    @Override
    public AchievementCardModel_ renderCompletionListener(RenderCompletionListener renderCompletionListener) {
        this.onMutation();
        super.setRenderCompletionListener(renderCompletionListener);
        return this;
    }

    @Override
    public AchievementCardModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AchievementCardModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AchievementCardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * The status is a pair of strings. Equality uses Pair.equals, so two cards match only when
     * both parts match.
     */
    public Pair<String, String> statusText() {
        return super.getStatusText();
    }

    @Override
    public AchievementCardModel_ statusText(Pair<String, String> pair) {
        this.onMutation();
        super.setStatusText(pair);
        return this;
    }

    public SublistTitlesController.SublistType sublistType() {
        return super.getSublistType();
    }

    @Override
    public AchievementCardModel_ sublistType(SublistTitlesController.SublistType sublistType) {
        this.onMutation();
        super.setSublistType(sublistType);
        return this;
    }

    public String title() {
        return super.getTitle();
    }

    @Override
    public AchievementCardModel_ title(String title) {
        this.onMutation();
        super.setTitle(title);
        return this;
    }

    /**
     * Following Epoxy's callback, f and f2 are the visible height and width percentages and n and
     * n2 the visible height and width in pixels. The listener receives them before the superclass
     * handler runs.
     */
    @Override
    public void onVisibilityChanged(float f, float f2, int n, int n2, AchievementCardModel.Holder holder) {
        OnModelVisibilityChangedListener onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, holder, f, f2, n, n2);
        }
        super.onVisibilityChanged(f, f2, n, n2, holder);
    }

    /**
     * n is one of Epoxy's visibility state constants. The listener is notified first and the
     * superclass handler runs after it.
     */
    @Override
    public void onVisibilityStateChanged(int n, AchievementCardModel.Holder holder) {
        OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, n);
        }
        super.onVisibilityStateChanged(n, holder);
    }

    @Override
    public AchievementCardModel_ id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public AchievementCardModel_ id(long l, long l2) {
        super.id(l, l2);
        return this;
    }

    @Override
    public AchievementCardModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public AchievementCardModel_ id(CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    @Override
    public AchievementCardModel_ id(CharSequence charSequence, CharSequence ... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public AchievementCardModel_ id(Number ... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * The flag only triggers a nested call with false, so either argument leads to the same
     * assignments. Each field is set to the result of decode for its own entry.
     */
    public static void initStrings(boolean bl) {
        if (bl) {
            AchievementCardModel_.initStrings(false);
        }
        backgroundLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        statusTextLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        fallbackImageLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        preBindTag = EpoxyProcessorKotlinExtensionsKt.decode("");
        postBindTag = EpoxyProcessorKotlinExtensionsKt.decode("");
        imageUrlLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        opacityLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        highlightLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        titleLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        sublistTypeLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        posInSublistLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        descriptionLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
        renderCompletionListenerLabel = EpoxyProcessorKotlinExtensionsKt.decode("");
    }

    /**
     * Adds the model to the controller and then registers it for Epoxy's debug validation, which
     * lets later bind-time checks compare its state against the state it had when added.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    /**
     * Fast paths first: the same instance is equal, and any other type is not. The superclass
     * comparison runs before the card fields. Listeners, including the render completion listener,
     * count only by whether they are null. Object fields use their own equals and are null-safe,
     * so two null titles are equal.
     */
    @Override
    public boolean equals(Object state) {
        if (state == this) {
            return true;
        }
        if (!(state instanceof AchievementCardModel_)) {
            return false;
        }
        if (!super.equals(state)) {
            return false;
        }
        state = (AchievementCardModel_)state;
        // This is true when exactly one side's listener is null. For example, this side null and
        // the other set gives false == false... wait, more simply: null versus non-null returns
        // false, while null versus null, or set versus set, passes whatever the listener objects
        // are.
        if (this.boundListener == null ? ((AchievementCardModel_)state).boundListener != null : ((AchievementCardModel_)state).boundListener == null) {
            return false;
        }
        if (this.unboundListener == null ? ((AchievementCardModel_)state).unboundListener != null : ((AchievementCardModel_)state).unboundListener == null) {
            return false;
        }
        if (this.visibilityStateListener == null ? ((AchievementCardModel_)state).visibilityStateListener != null : ((AchievementCardModel_)state).visibilityStateListener == null) {
            return false;
        }
        if (this.visibilityListener == null ? ((AchievementCardModel_)state).visibilityListener != null : ((AchievementCardModel_)state).visibilityListener == null) {
            return false;
        }
        if (this.getAchievementImageUrl() != null ? !this.getAchievementImageUrl().equals(((AchievementCardModel_)state).getAchievementImageUrl()) : ((AchievementCardModel_)state).getAchievementImageUrl() != null) {
            return false;
        }
        if (this.getFallbackImage() != null ? !this.getFallbackImage().equals(((AchievementCardModel_)state).getFallbackImage()) : ((AchievementCardModel_)state).getFallbackImage() != null) {
            return false;
        }
        if (this.getTitle() != null ? !this.getTitle().equals(((AchievementCardModel_)state).getTitle()) : ((AchievementCardModel_)state).getTitle() != null) {
            return false;
        }
        if (this.getDescription() != null ? !this.getDescription().equals(((AchievementCardModel_)state).getDescription()) : ((AchievementCardModel_)state).getDescription() != null) {
            return false;
        }
        if (this.getStatusText() != null ? !this.getStatusText().equals(((AchievementCardModel_)state).getStatusText()) : ((AchievementCardModel_)state).getStatusText() != null) {
            return false;
        }
        if (this.getBackground() != null ? !this.getBackground().equals(((AchievementCardModel_)state).getBackground()) : ((AchievementCardModel_)state).getBackground() != null) {
            return false;
        }
        if (this.getSublistType() != null ? !this.getSublistType().equals(((AchievementCardModel_)state).getSublistType()) : ((AchievementCardModel_)state).getSublistType() != null) {
            return false;
        }
        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to NaN, unlike ==. For
        // example, opacities 0.0f and -0.0f make the models unequal.
        if (Float.compare(((AchievementCardModel_)state).getOpacity(), this.getOpacity()) != 0) {
            return false;
        }
        if (this.getHighlight() != ((AchievementCardModel_)state).getHighlight()) {
            return false;
        }
        if (this.getPosInSublist() != ((AchievementCardModel_)state).getPosInSublist()) {
            return false;
        }
        // Only whether the listener is present matters here, the same as for the Epoxy listeners
        // above.
        if (this.getRenderCompletionListener() == null ? ((AchievementCardModel_)state).getRenderCompletionListener() != null : ((AchievementCardModel_)state).getRenderCompletionListener() == null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals. Each listener contributes 1 or 0, and each object field contributes its
     * hashCode, or 0 when null. The values are folded with a multiply-by-31 chain, so models that
     * are equal get equal hashes.
     */
    @Override
    public int hashCode() {
        int n = super.hashCode();
        OnModelBoundListener onModelBoundListener = this.boundListener;
        int n2 = 1;
        n = (n * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0);
        int n3;
        if (this.visibilityStateListener != null) {
            // Guard on hashSeed; with its initial value this branch is skipped.
            if ((hashSeed ^ 0x16cd) != 0) {
                while (true) {
                    int seed = hashSeed;
                    int step = seed + 78;
                    int next;
                    if (step != 22) {
                        if (step == 78) {
                            while (true) {
                                hashSeed >>= 38;
                            }
                        }
                        if (step == 91) {
                            while (true) {
                                hashSeed = hashSeed * 40 + seed;
                            }
                        }
                        if (step != 204) {
                            continue;
                        }
                        next = seed % 94 * 5 >> 118;
                    } else {
                        next = hashSeed ^ 0xffb;
                    }
                    while (true) {
                        hashSeed = next;
                        next = hashSeed ^ 0xffb;
                    }
                }
            }
            n3 = 1;
        } else {
            n3 = 0;
        }
        n3 = ((n * 31 + n3) * 31 + (this.visibilityListener != null ? 1 : 0)) * 31 + (this.getAchievementImageUrl() != null ? this.getAchievementImageUrl().hashCode() : 0);
        n = this.getFallbackImage() != null ? this.getFallbackImage().hashCode() : 0;
        // Opacity adds 0 for both 0.0f and -0.0f, because != treats them as equal, even though
        // equals tells them apart; unequal models are allowed to share a hash. Any other opacity
        // adds its floatToIntBits value. highlight adds 1 or 0.
        n3 = (((((((n3 * 31 + n) * 31 + (this.getTitle() != null ? this.getTitle().hashCode() : 0)) * 31 + (this.getDescription() != null ? this.getDescription().hashCode() : 0)) * 31 + (this.getStatusText() != null ? this.getStatusText().hashCode() : 0)) * 31 + (this.getBackground() != null ? this.getBackground().hashCode() : 0)) * 31 + (this.getSublistType() != null ? this.getSublistType().hashCode() : 0)) * 31 + (this.getOpacity() != 0.0f ? Float.floatToIntBits(this.getOpacity()) : 0)) * 31 + (this.getHighlight() ? 1 : 0);
        n = this.getPosInSublist();
        n = n3 * 31 + n;
        // n2 is still 1 at this point, so a set render completion listener adds 1 and an unset one
        // adds 0.
        n3 = this.getRenderCompletionListener() != null ? n2 : 0;
        return n * 31 + n3;
    }

    /**
     * Writes label and value pairs for each card field in a fixed order, then the superclass
     * description. StringBuilder.append prints null fields as "null".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(imageUrlLabel);
        stringBuilder.append(this.getAchievementImageUrl()).append(fallbackImageLabel).append(this.getFallbackImage()).append(titleLabel).append(this.getTitle()).append(descriptionLabel).append(this.getDescription()).append(statusTextLabel).append(this.getStatusText()).append(backgroundLabel).append(this.getBackground()).append(sublistTypeLabel).append(this.getSublistType()).append(opacityLabel).append(this.getOpacity()).append(highlightLabel).append(this.getHighlight()).append(posInSublistLabel).append(this.getPosInSublist()).append(renderCompletionListenerLabel).append(this.getRenderCompletionListener());
        stringBuilder.append("");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }
}
