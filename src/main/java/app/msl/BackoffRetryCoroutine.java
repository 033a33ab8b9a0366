package app.msl;

import app.cache.model.CacheEntry;
import app.config.ServerConfig;
import app.config.ErrorCodeBase;
import app.msl.core.ExecutionContext;
import app.msl.crypto.ChannelInfo;
import app.msl.entityauth.AuthData;
import app.msl.entityauth.EntityAuthFactory;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.MslEncoderException;

import java.util.HashMap;
import java.util.Map;

/**
 * The header of a message that carries data (beside {@link EncryptedHeader}, the header of an error): its header
 * data is encrypted and signed by the sending entity, named by its entity-authentication data.
 */
public final class BackoffRetryCoroutine extends MessageHeader {
    static String messageIdKey;
    static String headerDataKey;
    static String identityKey;
    static String keyRequestKey;
    static String signatureKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recurse) {
        if (recurse)
            initStrings(false);
        messageIdKey = ServerConfig.decodeString("");
        headerDataKey = ServerConfig.decodeString("");
        identityKey = ServerConfig.decodeString("");
        keyRequestKey = ServerConfig.decodeString("");
        signatureKey = ServerConfig.decodeString("");
    }

    private final HashMap<EncodingFormat, byte[]> encodeCache = new HashMap<>();
    public final ExecutionContext context;
    public final AuthData identity;
    public final CacheEntry keyRequestData;
    public final ParsedPayload headerData;
    public final long messageId;
    /** Crypto contexts of the sessions the client holds, by master token. */
    public final Map cryptoContexts;

    public BackoffRetryCoroutine(ExecutionContext context, byte[] encryptedPayload, AuthData identity, CacheEntry keyRequestData,
                                 byte[] signature, Map cryptoContexts)
            throws MslCryptoException, MslEncodingException, MslEntityAuthException, MslMessageException {
        this.context = context;
        this.identity = identity;
        this.keyRequestData = keyRequestData;
        this.cryptoContexts = cryptoContexts;
        PayloadCodec codec = context.extras();
        ChannelInfo channel = channel();
        if (!channel.verify(encryptedPayload, signature, codec))
            throw new MslCryptoException(ErrorCodeBase.HEADER_VERIFICATION_FAILED).b(identity);
        byte[] plain = channel.decrypt(encryptedPayload, codec);
        try {
            headerData = codec.parse(plain);
            messageId = headerData.getLong(messageIdKey);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, app.msl.core.Codecs.bytesToString(plain), e).b(identity);
        }
        if (messageId < 0L || messageId > 9007199254740992L)
            throw new MslMessageException(ErrorCodeBase.MESSAGE_ID_OUT_OF_RANGE, String.valueOf(headerData)).b(identity);
    }

    /** The session's crypto context when the header names a master token the client holds one for, else the sender's. */
    private ChannelInfo channel() throws MslCryptoException, MslEntityAuthException, MslMessageException {
        ChannelInfo session = keyRequestData != null && cryptoContexts != null ? (ChannelInfo) cryptoContexts.get(keyRequestData) : null;
        if (session != null) return session;
        if (identity == null)
            throw new MslMessageException(ErrorCodeBase.MISSING_ENTITY_AUTH_DATA).b(keyRequestData);
        return channelOf(context, identity);
    }

    private static ChannelInfo channelOf(ExecutionContext context, AuthData identity)
            throws MslCryptoException, MslEntityAuthException {
        EntityAuthFactory factory = context.entityAuthFactoryFor(identity.getAuthType());
        if (factory == null)
            throw new MslEntityAuthException(ErrorCodeBase.ENTITY_AUTH_FACTORY_NOT_FOUND, identity.getAuthType().getName());
        return factory.authenticate(context, identity);
    }

    public long getMessageId() {
        return messageId;
    }

    @Override
    public byte[] encode(PayloadCodec payloadCodec, EncodingFormat encoding) throws MslEncoderException {
        byte[] cached = encodeCache.get(encoding);
        if (cached != null) return cached;
        byte[] encoded = payloadCodec.encode(buildHeaderData(payloadCodec, encoding), encoding);
        encodeCache.put(encoding, encoded);
        return encoded;
    }

    @Override
    public ParsedPayload buildHeaderData(PayloadCodec payloadCodec, EncodingFormat encoding) throws MslEncoderException {
        ChannelInfo channel;
        byte[] encrypted;
        byte[] signature;
        try {
            channel = channel();
            encrypted = channel.encrypt(payloadCodec.encode(headerData, encoding), payloadCodec, encoding);
            signature = channel.sign(encrypted, payloadCodec, encoding, this);
        } catch (MslCryptoException | MslEntityAuthException | MslMessageException e) {
            throw new MslEncoderException(String.valueOf(e.getMessage()), e);
        }
        ParsedPayload header = payloadCodec.createPayload();
        header.put(identity, identityKey);
        if (keyRequestData != null) header.put(keyRequestData.payload, keyRequestKey);
        header.put(encrypted, headerDataKey);
        header.put(signature, signatureKey);
        return header;
    }
}
