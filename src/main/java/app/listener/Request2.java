/*
 * Holds one request's settings as immutable fields and exposes them through the Entity interface.
 * RequestBuilder collects the settings and passes them to the constructor, which turns null
 * Boolean flags and a null extras map into defaults. The static label strings are set by
 * initStrings when the class loads and are read only by toString. equals, hashCode and toString
 * each cover all twelve instance fields, and the body array is compared, hashed and printed by
 * content.
 */
package app.listener;

import app.config.ServerConfig;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.cache.model.Proxy;
import app.msl.crypto.ChannelInfo;
import app.config.CacheEntry;
import app.crypto.Certificate;
import app.msl.Address;
import app.msl.ByteSink;
import app.msl.Entity;
import app.msl.HeaderSet;
import app.msl.Notification;
import app.policy.Event2;

/**
 * <p>Immutable request built by {@link RequestBuilder}.</p>
 */
public final class Request2 implements Entity {

    /**
     * Labels placed between the field values in toString. They are shared by all instances and are
     * reassigned whenever initStrings runs.
     */
    static String labelLabel;
    static String extrasLabel;
    static String retryableLabel;
    static String keyStoreLabel;
    static String handlerLabel;
    static String strictLabel;
    static String secureLabel;
    static String hooksLabel;
    static String nameLabel;
    static String bodyLabel;
    static String cacheableLabel;
    static String verboseLabel;

    public final boolean cacheable;
    public final boolean secure;
    public final boolean strict;
    public final String label;
    public final HeaderSet handler;
    public final Certificate keyStore;
    /**
     * The body array is stored as given, so changing it after build also changes this request and
     * its hash code.
     */
    public final byte[] body;
    public final String name;
    public final SessionStore hooks;
    public final boolean verbose;
    public final boolean retryable;
    public final Map<String, ChannelInfo> extras;

    static {
        // These two Strings values are set before initStrings runs. RequestBuilder and
        // SessionBuilder assign the same values in their own static blocks, so the result does not
        // depend on which class loads first.
        Strings.seed = 9304;
        Strings.offset = 6936;
        initStrings(false);
    }

    /**
     * <p>Create a new request.</p>
     *
     * @param cacheable defaults to {@code true} if {@code null}.
     * @param secure defaults to {@code true} if {@code null}.
     * @param strict defaults to {@code false} if {@code null}.
     * @param extras defaults to an empty map if {@code null}.
     */
    public Request2(final Boolean cacheable, final Boolean secure, final Boolean strict, final String label, final HeaderSet handler, final Certificate keyStore, final byte[] body, final String name, final SessionStore hooks, final Map<String, ChannelInfo> extras, final boolean verbose, final boolean retryable) {
        // The three flags take Boolean so that a null from the builder can be told apart from
        // false: cacheable and secure default to true, and strict defaults to false.
        this.cacheable = cacheable != null ? cacheable : true;
        this.secure = secure != null ? secure : true;
        this.strict = strict != null ? strict : false;
        this.label = label;
        this.handler = handler;
        this.keyStore = keyStore;
        this.body = body;
        this.name = name;
        this.hooks = hooks;
        this.verbose = verbose;
        this.retryable = retryable;
        // A null map becomes the shared immutable empty map, so getExtras never returns null from
        // an instance made by this constructor.
        this.extras = extras != null ? extras : Collections.<String, ChannelInfo>emptyMap();
    }

    /**
     * Decodes every label. With reinit set to true, it first calls itself with false and then
     * assigns all twelve labels a second time.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        strictLabel = ServerConfig.decodeString("");
        retryableLabel = ServerConfig.decodeString("");
        hooksLabel = ServerConfig.decodeString("");
        keyStoreLabel = ServerConfig.decodeString("");
        nameLabel = ServerConfig.decodeString("");
        extrasLabel = ServerConfig.decodeString("");
        bodyLabel = ServerConfig.decodeString("");
        cacheableLabel = ServerConfig.decodeString("");
        secureLabel = ServerConfig.decodeString("");
        labelLabel = ServerConfig.decodeString("");
        handlerLabel = ServerConfig.decodeString("");
        verboseLabel = ServerConfig.decodeString("");
    }

    /**
     * Empty on purpose: this request ignores notifications, and readStream further down likewise
     * ignores its input.
     */
    @Override
    public void notifyListener(Notification event, boolean m) {
    }

    @Override
    public boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the stored certificate only when no address is passed and the third argument is
     * true. For example, (null, false, true) yields keyStore, and (null, true, false) or any
     * non-null address yields null. The second argument has no effect.
     */
    @Override
    public Certificate resolveKeyStore(Address keyxdata, boolean flag, boolean flag1) {
        if (keyxdata == null && flag1)
            return this.keyStore;
        return null;
    }

    /**
     * With a null body, nothing is written and the sink is left open. Otherwise the whole array is
     * written in one call starting at offset 0, and then the sink is closed, so callers must not
     * write to it afterwards.
     */
    @Override
    public void writeBody(ByteSink sink) throws IOException {
        if (this.body != null) {
            sink.write(this.body, 0, this.body.length);
            sink.close();
        }
    }

    @Override
    public HeaderSet getHandler() {
        return this.handler;
    }

    @Override
    public boolean isCustom() {
        return false;
    }

    /**
     * This request never supplies a proxy.
     */
    @Override
    public Proxy getProxy() {
        return null;
    }

    @Override
    public boolean isVerbose() {
        return this.verbose;
    }

    @Override
    public boolean isSecure() {
        return this.secure;
    }

    @Override
    public boolean isCacheable() {
        return this.cacheable;
    }

    @Override
    public boolean isStrict() {
        return this.strict;
    }

    /**
     * Casts the session store to ApiConfig and wraps its cache entry in a one-element set. A null
     * entry gives the immutable empty set.
     */
    @Override
    public Set getActions() {
        CacheEntry cacheData = ((ApiConfig) this.hooks).getCacheEntry();
        if (cacheData != null) {
            return Collections.singleton(cacheData);
        }
        return Collections.emptySet();
    }

    @Override
    public Map getExtras() {
        return this.extras;
    }

    @Override
    public void readStream(Event2 event, InputStream in) {
    }

    /**
     * Compares the cheap boolean fields first so that a mismatch returns early, then compares each
     * reference field with null-safe equals: two nulls are equal, while null and non-null are not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Request2)) {
            return false;
        }
        Request2 other = (Request2) o;
        if (this.cacheable != other.cacheable) {
            return false;
        }
        if (this.secure != other.secure) {
            return false;
        }
        if (this.strict != other.strict) {
            return false;
        }
        if (this.verbose != other.verbose) {
            return false;
        }
        if (this.retryable != other.retryable) {
            return false;
        }
        String thisName = this.name;
        String otherName = other.name;
        if (thisName == null) {
            if (otherName != null) {
                return false;
            }
        } else if (!thisName.equals(otherName)) {
            return false;
        }
        HeaderSet thisHandler = this.handler;
        HeaderSet otherHandler = other.handler;
        if (thisHandler == null) {
            if (otherHandler != null) {
                return false;
            }
        } else if (!thisHandler.equals(otherHandler)) {
            return false;
        }
        String thisLabel = this.label;
        String otherLabel = other.label;
        if (thisLabel == null) {
            if (otherLabel != null) {
                return false;
            }
        } else if (!thisLabel.equals(otherLabel)) {
            return false;
        }
        Certificate thisKeyStore = this.keyStore;
        Certificate otherKeyStore = other.keyStore;
        if (thisKeyStore == null) {
            if (otherKeyStore != null) {
                return false;
            }
        } else if (!thisKeyStore.equals(otherKeyStore)) {
            return false;
        }
        // Arrays.equals compares the bodies element by element, so two requests with separate but
        // identical byte arrays are equal, and two null bodies are equal too.
        if (!Arrays.equals(this.body, other.body)) {
            return false;
        }
        SessionStore thisHooks = this.hooks;
        SessionStore otherHooks = other.hooks;
        if (thisHooks == null) {
            if (otherHooks != null) {
                return false;
            }
        } else if (!thisHooks.equals(otherHooks)) {
            return false;
        }
        Map<String, ChannelInfo> thisExtras = this.extras;
        Map<String, ChannelInfo> otherExtras = other.extras;
        if (thisExtras == null) {
            if (otherExtras != null) {
                return false;
            }
        } else if (!thisExtras.equals(otherExtras)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds 79 for true, 97 for false, 43 for a null field, or
        // the field's own hash. For example, cacheable true gives 59 + 79 = 138, and secure true
        // then gives 138 × 59 + 79 = 8221. The fields follow the same order as equals, and the
        // body uses Arrays.hashCode, so equal requests hash alike.
        int result = (1 * 59) + (this.cacheable ? 79 : 97);
        int result2 = (((((result * 59) + (this.secure ? 79 : 97)) * 59) + (this.strict ? 79 : 97)) * 59) + (this.verbose ? 79 : 97);
        int result3 = (result2 * 59) + (this.retryable ? 79 : 97);
        String nameValue = this.name;
        int result4 = (result3 * 59) + (nameValue == null ? 43 : nameValue.hashCode());
        HeaderSet handlerValue = this.handler;
        int result5 = (result4 * 59) + (handlerValue == null ? 43 : handlerValue.hashCode());
        String labelValue = this.label;
        int result6 = (result5 * 59) + (labelValue == null ? 43 : labelValue.hashCode());
        Certificate keyStoreValue = this.keyStore;
        int result7 = (((result6 * 59) + (keyStoreValue == null ? 43 : keyStoreValue.hashCode())) * 59) + Arrays.hashCode(this.body);
        SessionStore hooksValue = this.hooks;
        int result8 = (result7 * 59) + (hooksValue == null ? 43 : hooksValue.hashCode());
        Map<String, ChannelInfo> extrasValue = this.extras;
        return (result8 * 59) + (extrasValue == null ? 43 : extrasValue.hashCode());
    }

    @Override
    public String toString() {
        // Alternates static labels with field values. The body is printed through Arrays.toString
        // so that its bytes appear rather than the array's identity.
        return new StringBuilder(cacheableLabel).append(this.cacheable).append(secureLabel).append(this.secure).append(strictLabel).append(this.strict).append(verboseLabel).append(this.verbose).append(retryableLabel).append(this.retryable).append(nameLabel).append(this.name).append(handlerLabel).append(this.handler).append(labelLabel).append(this.label).append(keyStoreLabel).append(this.keyStore).append(bodyLabel).append(Arrays.toString(this.body)).append(hooksLabel).append(this.hooks).append(extrasLabel).append(this.extras).append("").toString();
    }
}
