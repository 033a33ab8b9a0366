package app.msl.core;

import app.cache.model.MslChannel;
import app.convert.Converter;
import app.convert.ConverterValue;
import app.crypto.CipherResult;
import app.crypto.CipherSpec;
import app.execution.ExecutionRequest;
import app.msl.EntityFilter;
import app.msl.crypto.ChannelInfo;
import app.msl.entityauth.AuthData;
import app.msl.entityauth.EntityAuthFactory;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.io.PayloadCodec;
import app.policy.Policy;

import java.util.Random;
import java.util.SortedSet;

/**
 * What messages are made and read in: the entity's own authentication data and crypto context, the schemes and
 * factories of entity authentication, user authentication and key exchange, the token policy and store, the codec,
 * the clock and the random source.
 */
public abstract class ExecutionContext {
    /** Whether messages go between peers (not to a backend). */
    public abstract boolean isEnabled();

    public abstract EntityFilter entityFilter();

    public abstract AuthData handlerFor(ExecutionRequest request);

    public abstract ChannelInfo channelInfo();

    public abstract EntityAuthScheme responderFor(String name);

    public abstract EntityAuthFactory entityAuthFactoryFor(EntityAuthScheme scheme);

    public abstract CipherSpec cipherSpecFor(String name);

    public abstract CipherResult cipherResultFor(CipherSpec spec);

    public abstract Policy policy();

    public abstract Converter converterFor(String name);

    public abstract ConverterValue converterValueFor(Converter converter);

    public abstract SortedSet converterValues();

    public abstract MslChannel sink();

    public abstract PayloadCodec extras();

    public abstract long now();

    public abstract Random random();
}
