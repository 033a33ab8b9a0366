/*
 * Supplies an ExecutionContext from the values that SessionBuilder collects, fixed at
 * construction. The constructor replaces null transport, random source, channel info, channel,
 * policy and flag set with default instances. The handler, extras and both maps are stored as
 * given. Most overrides return a stored field or look a key up in a stored map. Name-based lookups
 * use the static byName tables of Converter, CipherSpec and EntityAuthScheme, not this instance's
 * maps.
 */
package app.listener;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import app.cache.model.MslChannel;
import app.cache.model.UnsupportedChannel;
import app.msl.crypto.ChannelInfo;
import app.channel.DefaultChannelInfo;
import app.config.CacheMode;
import app.convert.Converter;
import app.convert.ConverterValue;
import app.crypto.CipherResult;
import app.crypto.CipherSpec;
import app.msl.core.ExecutionContext;
import app.execution.ExecutionRequest;
import app.msl.io.PayloadCodec;
import app.msl.EntityFilter;
import app.msl.entityauth.AuthData;
import app.msl.entityauth.EntityAuthFactory;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.io.EncodingFormat;
import app.policy.Policy;
import app.policy.StringDecoder;

public final class SessionConfig extends ExecutionContext {
    public final AchievementErrorCode transport;
    public final Random random;
    public final ChannelInfo keyStore;
    public final MslChannel sink;
    public final AuthData handler;
    public final Map<EntityAuthScheme, EntityAuthFactory> responders;
    public final Map<Converter, ConverterValue> converters;
    public final PayloadCodec extras;
    public final Policy policy;
    public final Set<EncodingFormat> flags;

    @Override
    public AuthData handlerFor(ExecutionRequest request) {
        return this.handler;
    }

    @Override
    public Converter converterFor(String s) {
        // Resolves through the class-wide name table. The converters map stored here does not
        // affect this result.
        return Converter.byName.get(s);
    }

    @Override
    public ChannelInfo channelInfo() {
        return this.keyStore;
    }

    @Override
    public EntityAuthFactory entityAuthFactoryFor(EntityAuthScheme responder) {
        // Returns null when no factory is registered for the scheme. Maps from
        // SessionBuilder.build are never null.
        return this.responders.get(responder);
    }

    @Override
    public EntityFilter entityFilter() {
        // A new filter is made on each call, allowing the PRIMARY and SECONDARY cache modes
        // together with this config's flag set.
        Set<CacheMode> modes = new HashSet<CacheMode>();
        modes.add(CacheMode.PRIMARY);
        modes.add(CacheMode.SECONDARY);
        return new EntityFilter(modes, null, flags, -1);
    }

    @Override
    public CipherSpec cipherSpecFor(String s) {
        return CipherSpec.byName.get(s);
    }

    @Override
    public EntityAuthScheme responderFor(String s) {
        return EntityAuthScheme.byName.get(s);
    }

    @Override
    public SortedSet converterValues() {
        // Copies the values into a new naturally ordered TreeSet, so the values must be mutually
        // comparable, and duplicate values appear only once.
        return new TreeSet(converters.values());
    }

    @Override
    public ConverterValue converterValueFor(Converter converter) {
        return converters.get(converter);
    }

    @Override
    public CipherResult cipherResultFor(CipherSpec spec) {
        // Never supplies a cipher result for any spec.
        return null;
    }

    @Override
    public Policy policy() {
        return policy;
    }

    @Override
    public PayloadCodec extras() {
        return extras;
    }

    @Override
    public Random random() {
        return random;
    }

    @Override
    public long now() {
        // The current time comes from the transport, which is the default instance when none was
        // given.
        return transport.currentTime();
    }

    @Override
    public MslChannel sink() {
        return sink;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public SessionConfig(AchievementErrorCode transport, Random random, ChannelInfo keystore, MslChannel sink, AuthData handler, Map<EntityAuthScheme, EntityAuthFactory> responders, Map<Converter, ConverterValue> converters, PayloadCodec extras, Policy policy, Set<EncodingFormat> flags) {
        // Each null argument here gets a new default instance, so these fields are never null
        // after construction.
        this.transport = transport != null ? transport : new BackoffRetryCoroutine();
        this.random = random != null ? random : new SecureRandom();
        this.keyStore = keystore != null ? keystore : new DefaultChannelInfo();
        this.sink = sink != null ? sink : new UnsupportedChannel();
        this.handler = handler;
        this.responders = responders;
        this.converters = converters;
        this.extras = extras;
        this.policy = policy != null ? policy : new StringDecoder();
        // A null flag set becomes a new mutable set containing only EncodingFormat.DEFAULT. A
        // non-null set is stored as given.
        final Set<EncodingFormat> f = new HashSet<EncodingFormat>();
        f.add(EncodingFormat.DEFAULT);
        this.flags = flags != null ? flags : f;
    }
}
