/*
 * Collects settings for a session through chained setters and then produces an immutable
 * SessionConfig with build. Responder and converter pairs are kept as parallel key and value lists
 * that grow with each put call. build folds those lists into maps: empty, singleton, or
 * unmodifiable insertion-ordered maps. Fields left unset are passed as null, and SessionConfig
 * fills in its own defaults. The static labels and messages are set by initStrings when the class
 * loads and are used by toString and by the null checks.
 */
package app.listener;

import app.config.ServerConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.cache.model.MslChannel;
import app.msl.crypto.ChannelInfo;
import app.convert.Converter;
import app.convert.ConverterValue;
import app.msl.io.PayloadCodec;
import app.msl.entityauth.AuthData;
import app.msl.entityauth.EntityAuthFactory;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.io.EncodingFormat;
import app.policy.Policy;

/**
 * <p>Builds session configurations.</p>
 */
public class SessionBuilder {

    private Set<EncodingFormat> flags;
    private AchievementErrorCode transport;
    private Random random;
    private ChannelInfo keyStore;
    private MslChannel sink;
    private AuthData handler;
    /**
     * Responders and responderValues are parallel lists: index i of one pairs with index i of the
     * other. Both are created together on the first putResponders call and are appended together,
     * so their sizes always match.
     */
    private ArrayList<EntityAuthScheme> responders;
    private ArrayList<EntityAuthFactory> responderValues;
    /**
     * Parallel lists for converter pairs, kept the same way as the responder lists by
     * putConverters.
     */
    private ArrayList<Converter> converters;
    private ArrayList<ConverterValue> converterValues;
    private PayloadCodec extras;
    private RsaKeyStoreContract hooks;
    private EcKeyStoreContract listeners;
    private Policy policy;

    /**
     * Shared strings used as toString labels, plus the two messages thrown by the put methods when
     * given a null map.
     */
    static String sinkLabel;
    static String responderValuesLabel;
    static String randomLabel;
    static String respondersNullMessage;
    static String extrasLabel;
    static String transportLabel;
    static String convertersLabel;
    static String respondersLabel;
    static String convertersNullMessage;
    static String converterValuesLabel;
    static String policyLabel;
    static String keyStoreLabel;
    static String listenersLabel;
    static String handlerLabel;
    static String flagsLabel;
    static String hooksLabel;

    static {
        Strings.seed = 9304;
        Strings.offset = 6936;
        initStrings(false);
    }

    /**
     * Can be called more than once: each call builds new maps from the current lists and leaves
     * the builder unchanged.
     */
    public SessionConfig build() {
        final Map<EntityAuthScheme, EntityAuthFactory> finalResponders;
        // If no put call was made, the lists are null and the result is the immutable empty map. A
        // single pair uses a singleton map.
        if (responders == null || 0 == responders.size()) {
            finalResponders = Collections.emptyMap();
        } else if (1 == responders.size()) {
            finalResponders = Collections.singletonMap(responders.get(0), responderValues.get(0));
        } else {
            // Sizes the map so that all entries fit without a resize. For 6 pairs, 1 + 6 + (3 / 3)
            // = 8. For 2 pairs, (2 - 3) / 3 truncates to 0, giving 3. At 2^30 pairs or more, the
            // capacity is capped at Integer.MAX_VALUE.
            final int initialCap = (responders.size() < (1 << 30)) ? 1 + responders.size() + ((responders.size() - 3) / 3) : Integer.MAX_VALUE;
            // LinkedHashMap keeps the order in which pairs were added. If the same key was added
            // twice, the later value replaces the earlier one but keeps the first position, so the
            // map can be smaller than the lists.
            final Map<EntityAuthScheme, EntityAuthFactory> rv = new LinkedHashMap<EntityAuthScheme, EntityAuthFactory>(initialCap);
            for (int index = 0; index < responders.size(); ++index) {
                rv.put(responders.get(index), responderValues.get(index));
            }
            // The map is wrapped so SessionConfig cannot change it, but the builder's lists stay
            // separate, so later put calls do not affect a config that was already built.
            finalResponders = Collections.unmodifiableMap(rv);
        }
        final Map<Converter, ConverterValue> finalConverters;
        if (converters == null || 0 == converters.size()) {
            finalConverters = Collections.emptyMap();
        } else if (1 == converters.size()) {
            finalConverters = Collections.singletonMap(converters.get(0), converterValues.get(0));
        } else {
            final int initialCap = (converters.size() < (1 << 30)) ? 1 + converters.size() + ((converters.size() - 3) / 3) : Integer.MAX_VALUE;
            final Map<Converter, ConverterValue> rv = new LinkedHashMap<Converter, ConverterValue>(initialCap);
            for (int index = 0; index < converters.size(); ++index) {
                rv.put(converters.get(index), converterValues.get(index));
            }
            finalConverters = Collections.unmodifiableMap(rv);
        }
        // The two maps passed here are never null. The other fields may be null and get their
        // defaults in the SessionConfig constructor.
        return new SessionConfig(transport, random, keyStore, sink, handler, finalResponders, finalConverters, extras, policy, flags);
    }

    /**
     * <p>Set the request flags.</p>
     *
     * @param flags new set of request flags.
     * @return this builder.
     */
    public SessionBuilder setFlags(final Set<EncodingFormat> flags) {
        this.flags = flags;
        return this;
    }

    /**
     * <p>Set the entity handler.</p>
     *
     * @param handler new entity handler.
     * @return this builder.
     */
    public SessionBuilder setHandler(final AuthData handler) {
        this.handler = handler;
        return this;
    }

    /**
     * <p>Add responder/factory pairs. Any existing entries will be kept.</p>
     *
     * @param responders map of responder/factory pairs.
     * @return this builder.
     * @throws NullPointerException if {@code responders} is {@code null}.
     */
    public SessionBuilder putResponders(final Map<? extends EntityAuthScheme, ? extends EntityAuthFactory> responders) {
        // Rejects a null map before any lists are created, so a failed call leaves the builder
        // unchanged.
        if (responders == null) {
            throw new NullPointerException(respondersNullMessage);
        }
        // The lists are created only when first needed, which lets build tell "never added" (null)
        // apart from "added" without extra state.
        if (this.responders == null) {
            this.responders = new ArrayList<EntityAuthScheme>();
            this.responderValues = new ArrayList<EntityAuthFactory>();
        }
        // Appends every pair in the map's iteration order and keeps entries from earlier calls.
        // Duplicate keys are resolved only in build.
        for (final Map.Entry<? extends EntityAuthScheme, ? extends EntityAuthFactory> pair : responders.entrySet()) {
            this.responders.add(pair.getKey());
            this.responderValues.add(pair.getValue());
        }
        return this;
    }

    /**
     * <p>Set the policy.</p>
     *
     * @param policy new policy.
     * @return this builder.
     */
    public SessionBuilder setPolicy(final Policy policy) {
        this.policy = policy;
        return this;
    }

    /**
     * <p>Set the extras.</p>
     *
     * @param extras extras.
     * @return this builder.
     */
    public SessionBuilder setExtras(final PayloadCodec extras) {
        this.extras = extras;
        return this;
    }

    /**
     * With reinit set to true, it recurses once with false and then assigns all sixteen strings
     * again.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        convertersNullMessage = ServerConfig.decodeString("");
        flagsLabel = ServerConfig.decodeString("");
        transportLabel = ServerConfig.decodeString("");
        randomLabel = ServerConfig.decodeString("");
        listenersLabel = ServerConfig.decodeString("");
        extrasLabel = ServerConfig.decodeString("");
        hooksLabel = ServerConfig.decodeString("");
        respondersLabel = ServerConfig.decodeString("");
        handlerLabel = ServerConfig.decodeString("");
        responderValuesLabel = ServerConfig.decodeString("");
        convertersLabel = ServerConfig.decodeString("");
        converterValuesLabel = ServerConfig.decodeString("");
        policyLabel = ServerConfig.decodeString("");
        keyStoreLabel = ServerConfig.decodeString("");
        respondersNullMessage = ServerConfig.decodeString("");
        sinkLabel = ServerConfig.decodeString("");
    }

    /**
     * <p>Add converter/value pairs. Any existing entries will be kept.</p>
     *
     * @param converters map of converter/value pairs.
     * @return this builder.
     * @throws NullPointerException if {@code converters} is {@code null}.
     */
    public SessionBuilder putConverters(final Map<? extends Converter, ? extends ConverterValue> converters) {
        // Same rules as putResponders: a null map throws before any state changes, and pairs are
        // appended to the parallel converter lists.
        if (converters == null) {
            throw new NullPointerException(convertersNullMessage);
        }
        if (this.converters == null) {
            this.converters = new ArrayList<Converter>();
            this.converterValues = new ArrayList<ConverterValue>();
        }
        for (final Map.Entry<? extends Converter, ? extends ConverterValue> pair : converters.entrySet()) {
            this.converters.add(pair.getKey());
            this.converterValues.add(pair.getValue());
        }
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw parallel lists rather than the merged maps, so duplicate keys added
        // through the put methods still show up here.
        return new StringBuilder(transportLabel).append(transport).append(randomLabel).append(random).append(keyStoreLabel).append(keyStore).append(sinkLabel).append(sink).append(handlerLabel).append(handler).append(respondersLabel).append(responders).append(responderValuesLabel).append(responderValues).append(convertersLabel).append(converters).append(converterValuesLabel).append(converterValues).append(extrasLabel).append(extras).append(hooksLabel).append(hooks).append(listenersLabel).append(listeners).append(policyLabel).append(policy).append(flagsLabel).append(flags).append("").toString();
    }
}
