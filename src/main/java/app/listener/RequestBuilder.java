package app.listener;

import app.config.ServerConfig;
import java.util.Arrays;
import java.util.Map;

import app.msl.crypto.ChannelInfo;
import app.crypto.Certificate;
import app.msl.HeaderSet;

/**
 * <p>Builds session requests.</p>
 */
public class RequestBuilder {

    private Boolean cacheable;
    private Boolean secure;
    private Boolean strict;
    private boolean verbose;
    private String label;
    private HeaderSet handler;
    private Certificate keyStore;
    private byte[] body;
    private String name;
    private SessionStore hooks;
    private Map<String, ChannelInfo> extras;
    private boolean retryable;

    static String labelLabel;
    static String extrasLabel;
    static String retryableLabel;
    static String keyStoreLabel;
    static String cacheableLabel;
    static String handlerLabel;
    static String strictLabel;
    static String secureLabel;
    static String hooksLabel;
    static String nameLabel;
    static String bodyLabel;
    static String verboseLabel;

    static {
        Strings.seed = 9304;
        Strings.offset = 6936;
        initStrings(false);
    }

    public Request2 build() {
        return new Request2(cacheable, secure, strict, label, handler, keyStore, body, name, hooks, extras, verbose, retryable);
    }

    /**
     * <p>Set the handler.</p>
     *
     * @param handler handler.
     * @return this builder.
     */
    public RequestBuilder setHandler(final HeaderSet handler) {
        this.handler = handler;
        return this;
    }

    /**
     * <p>Set the session store.</p>
     *
     * @param hooks session store.
     * @return this builder.
     */
    public RequestBuilder setHooks(final SessionStore hooks) {
        this.hooks = hooks;
        return this;
    }

    /**
     * <p>Set the flag the request reports from {@link Request2#isStrict()}.</p>
     *
     * <p>If {@code null}, defaults to {@code false}.</p>
     *
     * @param isSecure flag value.
     * @return this builder.
     */
    public RequestBuilder setSecure(final Boolean isSecure) {
        this.strict = isSecure;
        return this;
    }

    /**
     * <p>Set the optional key store.</p>
     *
     * @param keyStore optional key store.
     * @return this builder.
     */
    public RequestBuilder setKeyStore(final Certificate keyStore) {
        this.keyStore = keyStore;
        return this;
    }

    /**
     * <p>Set the flag the request reports from {@link Request2#isRetryable()}.
     * Default is {@code false}.</p>
     *
     * @param isEnabled flag value.
     * @return this builder.
     */
    public RequestBuilder setEnabled(boolean isEnabled) {
        this.retryable = isEnabled;
        return this;
    }

    /**
     * <p>Set the body content bytes.</p>
     *
     * @param body body content bytes or {@code null} if there is no content.
     * @return this builder.
     */
    public RequestBuilder setBody(final byte[] body) {
        this.body = body;
        return this;
    }

    /**
     * <p>Set the request label, returned by {@link Request2#getLabel()}.</p>
     *
     * @param name optional request label.
     * @return this builder.
     */
    public RequestBuilder setName(final String name) {
        this.label = name;
        return this;
    }

    /**
     * <p>Set the flag the request reports from {@link Request2#isVerbose()}.
     * Default is {@code false}.</p>
     *
     * @param isStrict flag value.
     * @return this builder.
     */
    public RequestBuilder setStrict(final boolean isStrict) {
        this.verbose = isStrict;
        return this;
    }

    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        retryableLabel = ServerConfig.decodeString("");
        cacheableLabel = ServerConfig.decodeString("");
        labelLabel = ServerConfig.decodeString("");
        handlerLabel = ServerConfig.decodeString("");
        strictLabel = ServerConfig.decodeString("");
        secureLabel = ServerConfig.decodeString("");
        nameLabel = ServerConfig.decodeString("");
        hooksLabel = ServerConfig.decodeString("");
        extrasLabel = ServerConfig.decodeString("");
        keyStoreLabel = ServerConfig.decodeString("");
        verboseLabel = ServerConfig.decodeString("");
        bodyLabel = ServerConfig.decodeString("");
    }

    @Override
    public String toString() {
        return new StringBuilder(cacheableLabel).append(cacheable).append(secureLabel).append(secure).append(strictLabel).append(strict).append(labelLabel).append(label).append(handlerLabel).append(handler).append(keyStoreLabel).append(keyStore).append(bodyLabel).append(Arrays.toString(body)).append(nameLabel).append(name).append(hooksLabel).append(hooks).append(extrasLabel).append(extras).append(verboseLabel).append(verbose).append(retryableLabel).append(retryable).append("").toString();
    }
}
