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
import app.channel.ChannelInfo;
import app.channel.DefaultChannelInfo;
import app.config.CacheMode;
import app.convert.Converter;
import app.convert.ConverterValue;
import app.crypto.CipherResult;
import app.crypto.CipherSpec;
import app.execution.ExecutionContext;
import app.execution.ExecutionRequest;
import app.execution.Extras;
import app.msl.EntityFilter;
import app.msl.entityauth.AuthData;
import app.msl.entityauth.EntityAuthFactory;
import app.msl.entityauth.Responder;
import app.policy.Flag;
import app.policy.Policy;
import app.policy.StringDecoder;

public final class SessionConfig extends ExecutionContext {
    public final AchievementErrorCode transport;
    public final Random random;
    public final ChannelInfo keyStore;
    public final MslChannel sink;
    public final AuthData handler;
    public final Map<Responder, EntityAuthFactory> responders;
    public final Map<Converter, ConverterValue> converters;
    public final Extras extras;
    public final Policy policy;
    public final Set<Flag> flags;

    @Override
    public AuthData handlerFor(ExecutionRequest request) {
        return this.handler;
    }

    @Override
    public Converter converterFor(String s) {
        return Converter.byName.get(s);
    }

    @Override
    public ChannelInfo channelInfo() {
        return this.keyStore;
    }

    @Override
    public EntityAuthFactory entityAuthFactoryFor(Responder responder) {
        return this.responders.get(responder);
    }

    @Override
    public EntityFilter entityFilter() {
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
    public Responder responderFor(String s) {
        return Responder.byName.get(s);
    }

    @Override
    public SortedSet converterValues() {
        return new TreeSet(converters.values());
    }

    @Override
    public ConverterValue converterValueFor(Converter converter) {
        return converters.get(converter);
    }

    @Override
    public CipherResult cipherResultFor(CipherSpec spec) {
        return null;
    }

    @Override
    public Policy policy() {
        return policy;
    }

    @Override
    public Extras extras() {
        return extras;
    }

    @Override
    public Random random() {
        return random;
    }

    @Override
    public long now() {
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

    public SessionConfig(AchievementErrorCode transport, Random random, ChannelInfo keystore, MslChannel sink, AuthData handler, Map<Responder, EntityAuthFactory> responders, Map<Converter, ConverterValue> converters, Extras extras, Policy policy, Set<Flag> flags) {
        this.transport = transport != null ? transport : new BackoffRetryCoroutine();
        this.random = random != null ? random : new SecureRandom();
        this.keyStore = keystore != null ? keystore : new DefaultChannelInfo();
        this.sink = sink != null ? sink : new UnsupportedChannel();
        this.handler = handler;
        this.responders = responders;
        this.converters = converters;
        this.extras = extras;
        this.policy = policy != null ? policy : new StringDecoder();
        final Set<Flag> f = new HashSet<Flag>();
        f.add(Flag.DEFAULT);
        this.flags = flags != null ? flags : f;
    }
}
