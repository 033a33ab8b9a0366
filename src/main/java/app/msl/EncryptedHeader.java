/*
 * Builds a message header from a signed, encrypted payload and can write it back out in the same
 * protected form. The constructor finds the entity-auth factory for the identity's scheme,
 * authenticates to get a ChannelInfo, verifies the signature over the raw payload, decrypts it and
 * parses the header fields into final fields. buildHeaderData and encode reverse this: they
 * authenticate again, encrypt the stored parsed header, sign the ciphertext and wrap identity,
 * ciphertext and signature in a new payload, caching results per encoding. equals and hashCode
 * look only at the parsed header fields.
 */
package app.msl;

import app.config.ServerConfig;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.MslEncoderException;

import app.config.ErrorCategory;
import app.config.ErrorCodeBase;
import app.msl.core.Codecs;
import app.msl.core.ExecutionContext;
import app.msl.crypto.ChannelInfo;
import app.msl.entityauth.AuthData;
import app.msl.entityauth.EntityAuthFactory;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;

import java.util.HashMap;

public final class EncryptedHeader extends MessageHeader {

    /**
     * Both caches are keyed by EncodingFormat and filled only after a successful build or encode,
     * so a failure leaves nothing cached and the next call tries again.
     */
    public final HashMap encodeCache;
    public final HashMap headerDataCache;
    public final ExecutionContext context;
    public final AuthData identity;
    public final ErrorCategory priority;
    public final ParsedPayload headerData;
    public final long messageId;
    public final Long nonReplayableId;
    public final int sequenceNumber;
    public final String sessionId;
    public final String userId;

    static String messageIdKey;
    static String sequenceNumberKey;
    static String nonReplayableIdKey;
    static String priorityKey;
    static String identityKey;
    static String sessionIdKey;
    static String userIdKey;
    static String payloadKey;
    static String signatureKey;
    static String errorPrefix2;
    static String encryptFailureMessage;
    static String entityAuthFailureMessage;
    static String missingEntityAuthMessage;
    static String signatureFailureMessage;

    /**
     * Order matters: the signature is checked on the still-encrypted payload before decryption, so
     * a payload that fails verification is never decrypted or parsed.
     */
    public EncryptedHeader(ExecutionContext context, byte[] payload, AuthData identity, byte[] signature)
            throws MslCryptoException, MslEncodingException, MslEntityAuthException, MslMessageException {
        this.encodeCache = new HashMap<>();
        this.headerDataCache = new HashMap<>();
        this.context = context;

        PayloadCodec payloadCodec = context.extras();
        try {
            this.identity = identity;
            // Identity is stored before the null check so the catch blocks below can pass it on; a
            // null identity fails here with MISSING_ENTITY_AUTH_DATA.
            if (identity == null)
                throw new MslMessageException(ErrorCodeBase.MISSING_ENTITY_AUTH_DATA);

            EntityAuthScheme authType = identity.getAuthType();
            EntityAuthFactory entityAuthFactory = context.entityAuthFactoryFor(authType);
            // A scheme with no registered factory cannot be verified, so the scheme name goes into
            // the entity-auth error.
            if (entityAuthFactory == null) {
                String authName = authType.getName();
                throw new MslEntityAuthException(ErrorCodeBase.ENTITY_AUTH_FACTORY_NOT_FOUND, authName);
            }

            ChannelInfo channelInfo = entityAuthFactory.authenticate(context, identity);
            if (!channelInfo.verify(payload, signature, payloadCodec)) {
                throw new MslCryptoException(ErrorCodeBase.HEADER_VERIFICATION_FAILED).b(identity);
            }

            // From here payload holds the decrypted bytes, which the encoding error below reports
            // if parsing fails.
            payload = channelInfo.decrypt(payload, payloadCodec);
            try {
                ParsedPayload parsedPayload = payloadCodec.parse(payload);
                headerData = parsedPayload;
                messageId = parsedPayload.getLong(messageIdKey);
                // message ids must lie within 0..2^53
                if (messageId < 0L || messageId > 9007199254740992L)
                    throw new MslMessageException(ErrorCodeBase.MESSAGE_ID_OUT_OF_RANGE, errorPrefix2 + headerData).b(identity);
            } catch (MslEncoderException e) {
                throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, errorPrefix2.concat(Codecs.bytesToString(payload)), e).b(identity);
            }

            try {
                // A missing non-replayable id is kept as null rather than a default, and equals
                // and hashCode treat null as its own value.
                if (headerData.has(nonReplayableIdKey)) {
                    nonReplayableId = Long.valueOf(headerData.getLong(nonReplayableIdKey));
                } else {
                    nonReplayableId = null;
                }

                ErrorCategory category;
                // If fromValue throws IllegalArgumentException for the stored value, the priority
                // falls back to ErrorCategory.DEFAULT instead of rejecting the header.
                try {
                    category = ErrorCategory.fromValue(headerData.getInt(priorityKey));
                } catch (IllegalArgumentException e) {
                    category = ErrorCategory.DEFAULT;
                }
                priority = category;

                if (headerData.has(sequenceNumberKey)) {
                    int seqNum = headerData.getInt(sequenceNumberKey);
                    if (seqNum < 0)
                        throw new MslMessageException(ErrorCodeBase.NEGATIVE_SEQUENCE_NUMBER, errorPrefix2 + headerData).b(identity).b(messageId);

                    sequenceNumber = seqNum;
                } else {
                    // -1 marks an absent sequence number; present values below 0 are rejected
                    // above, so -1 cannot come from the payload itself.
                    sequenceNumber = -1;
                }

                // Session and user ids are optional and stay null when absent.
                sessionId = headerData.optString(sessionIdKey, (String) null);
                userId = headerData.optString(userIdKey, (String) null);
            } catch (MslEncoderException e) {
                throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, errorPrefix2 + headerData, e).b(identity).b(messageId);
            }
        } catch (MslCryptoException e) {
            e.b(identity);
            throw e;
        } catch (MslEntityAuthException e) {
            e.b(identity);
            throw e;
        }
    }

    @Override
    public final byte[] encode(PayloadCodec payloadCodec, EncodingFormat encoding) throws MslEncoderException {
        // Repeat calls with one encoding return the same byte array instance, so callers should
        // not modify it.
        HashMap hashMap = encodeCache;
        if (hashMap.containsKey(encoding)) {
            return (byte[]) hashMap.get(encoding);
        }

        // On a miss the outer payload from buildHeaderData, itself cached, is encoded and the
        // bytes stored for this encoding.
        byte[] encoded = payloadCodec.encode(buildHeaderData(payloadCodec, encoding), encoding);
        hashMap.put(encoding, encoded);
        return encoded;
    }

    @Override
    public final ParsedPayload buildHeaderData(PayloadCodec payloadCodec, EncodingFormat encoding) throws MslEncoderException {
        HashMap headerDataMap = headerDataCache;
        if (headerDataMap.containsKey(encoding)) {
            return (ParsedPayload) headerDataMap.get(encoding);
        }

        // Factory lookup and authentication repeat the constructor's steps, since no ChannelInfo
        // is kept from construction.
        EntityAuthScheme authType = identity.authType;
        EntityAuthFactory entityAuthFactory = context.entityAuthFactoryFor(authType);
        if (entityAuthFactory == null)
            throw new MslEncoderException(missingEntityAuthMessage);

        ChannelInfo channelInfo;
        try {
            // Both auth exception types become MslEncoderException, keeping the cause, so only the
            // declared encoder exception leaves this method.
            channelInfo = entityAuthFactory.authenticate(context, identity);
        } catch (MslEntityAuthException e) {
            throw new MslEncoderException(entityAuthFailureMessage, e);
        } catch (MslCryptoException e) {
            throw new MslEncoderException(entityAuthFailureMessage, e);
        }

        // This reads the field holding the parsed header; the local named headerData below is
        // declared later and shadows the field only from that point on.
        byte[] payloadBytes = payloadCodec.encode(headerData, encoding);

        byte[] encrypted;
        try {
            encrypted = channelInfo.encrypt(payloadBytes, payloadCodec, encoding);
        } catch (MslCryptoException e) {
            throw new MslEncoderException(encryptFailureMessage, e);
        }

        byte[] signature;
        try {
            // The signature covers the ciphertext, matching the constructor, which verifies before
            // decrypting; the header itself is also passed to sign.
            signature = channelInfo.sign(encrypted, payloadCodec, encoding, this);
        } catch (MslCryptoException e) {
            throw new MslEncoderException(signatureFailureMessage, e);
        }

        // The outer payload carries three entries, identity, ciphertext and signature, under keys
        // filled at class load.
        ParsedPayload headerData = payloadCodec.createPayload();
        headerData.put(identity, identityKey);
        headerData.put(encrypted, payloadKey);
        headerData.put(signature, signatureKey);

        headerDataMap.put(encoding, headerData);
        return headerData;
    }

    public final AuthData getIdentity() {
        return identity;
    }

    public final ErrorCategory getPriority() {
        return priority;
    }

    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    public final long getMessageId() {
        return messageId;
    }

    /**
     * Equality ignores context, the caches and the parsed headerData, comparing identity,
     * nonReplayableId, messageId, priority, sequenceNumber, sessionId and userId; a null id equals
     * only another null.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EncryptedHeader))
            return false;

        EncryptedHeader other = (EncryptedHeader) o;
        return identity.equals(other.identity)
                && (nonReplayableId != null && nonReplayableId.equals(other.nonReplayableId)
                || nonReplayableId == null && other.nonReplayableId == null)
                && messageId == other.messageId
                && priority == other.priority
                && sequenceNumber == other.sequenceNumber
                && (sessionId == other.sessionId || sessionId != null && sessionId.equals(other.sessionId))
                && (userId == other.userId || userId != null && userId.equals(other.userId));
    }

    @Override
    public final int hashCode() {
        // XORs the same seven fields that equals compares, so equal headers hash alike; null
        // fields add 0.
        int result = identity.hashCode();
        result ^= nonReplayableId != null ? nonReplayableId.hashCode() : 0;
        result ^= Long.valueOf(messageId).hashCode();
        result ^= priority.hashCode();
        result ^= Integer.valueOf(sequenceNumber).hashCode();
        result ^= sessionId != null ? sessionId.hashCode() : 0;
        result ^= userId != null ? userId.hashCode() : 0;
        return result;
    }

    static {
        // The key is assigned before initStrings2 so it is in place for the decodeString calls
        // that fill the static keys.
        TextDecoder.key = 3193;
        initStrings2(false);
    }

    /**
     * With recurse true the method calls itself once with false, so every static string is
     * assigned twice; with false each is assigned once.
     */
    public static void initStrings2(boolean recurse) {
        if (recurse)
            initStrings2(false);

        messageIdKey = ServerConfig.decodeString("");
        sequenceNumberKey = ServerConfig.decodeString("");
        nonReplayableIdKey = ServerConfig.decodeString("");
        priorityKey = ServerConfig.decodeString("");
        identityKey = ServerConfig.decodeString("");
        sessionIdKey = ServerConfig.decodeString("");
        userIdKey = ServerConfig.decodeString("");
        payloadKey = ServerConfig.decodeString("");
        signatureKey = ServerConfig.decodeString("");
        errorPrefix2 = ServerConfig.decodeString("");
        encryptFailureMessage = ServerConfig.decodeString("");
        entityAuthFailureMessage = ServerConfig.decodeString("");
        missingEntityAuthMessage = ServerConfig.decodeString("");
        signatureFailureMessage = ServerConfig.decodeString("");
    }
}
