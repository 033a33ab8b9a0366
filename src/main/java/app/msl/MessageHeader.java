/*
 * Turns a parsed outer header payload into one of two MessageHeader subclasses. create first reads
 * the optional identity and key request entries and the signature, then picks a subclass by which
 * body entry is present: an encrypted payload goes to BackoffRetryCoroutine along with the
 * caller's header crypto contexts, a plain payload goes to EncryptedHeader. Encoder failures in
 * either stage surface as MslEncodingException with the payload in the message.
 */
package app.msl;

import app.config.ServerConfig;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.MslEncoderException;

import app.cache.model.CacheEntry;
import app.config.ErrorCodeBase;
import app.msl.core.ExecutionContext;
import app.msl.crypto.ErrorMessages;
import app.msl.entityauth.AuthData;
import app.msl.io.Header;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;

import java.util.Map;

public abstract class MessageHeader implements Header {

    static String identityKey;
    static String keyRequestKey;
    static String signatureKey;
    static String encryptedPayloadKey;
    static String payloadKey;
    static String errorPrefix;

    public static MessageHeader create(ExecutionContext ctx, ParsedPayload payload, Map headerCryptoContexts)
            throws MslCryptoException, MslEncodingException, MslEntityAuthException, MslMessageException {
        AuthData identity;
        CacheEntry keyRequestData;
        byte[] signature;
        PayloadCodec codec = ctx.extras();
        try {
            // Identity and key request data are parsed only when their keys are present and stay
            // null otherwise; a null identity is not rejected at this point.
            identity = payload.map.containsKey(identityKey)
                    ? AuthData.parse(ctx, payload.getPayload(identityKey, codec))
                    : null;
            keyRequestData = payload.map.containsKey(keyRequestKey)
                    ? new CacheEntry(ctx, payload.getPayload(keyRequestKey, codec))
                    : null;
            signature = payload.getBytes(signatureKey);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, ErrorMessages.format(errorPrefix, payload), e);
        }

        try {
            // The encrypted payload entry is checked first, so a payload carrying both body keys
            // is handled by BackoffRetryCoroutine.
            if (payload.map.containsKey(encryptedPayloadKey)) {
                byte[] encryptedPayload = payload.getBytes(encryptedPayloadKey);
                // An empty body array is rejected before any construction, with the key request
                // data and identity passed to b.
                if (encryptedPayload.length == 0) {
                    throw new MslMessageException(ErrorCodeBase.EMPTY_HEADER_DATA).b(keyRequestData).b(identity);
                }

                return new BackoffRetryCoroutine(ctx, encryptedPayload, identity, keyRequestData, signature, headerCryptoContexts);
            } else if (payload.map.containsKey(payloadKey)) {
                byte[] header = payload.getBytes(payloadKey);
                if (header.length == 0) {
                    throw new MslMessageException(ErrorCodeBase.EMPTY_HEADER_DATA).b(keyRequestData).b(identity);
                }

                // EncryptedHeader throws MISSING_ENTITY_AUTH_DATA when identity is null, so a
                // plain payload needs an identity entry.
                return new EncryptedHeader(ctx,
                        header,
                        identity,
                        signature
                );
            } else {
                // With neither body key present, the whole payload text goes into the encoding
                // error.
                throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, payload.toString());
            }
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, ErrorMessages.format(errorPrefix, payload), e);
        }
    }

    static {
        // The key is assigned before initStrings so it is in place for the decodeString calls that
        // fill the entry keys.
        TextDecoder.key = 3193;
        initStrings(false);
    }

    public static void initStrings(boolean recurse) {
        if (recurse)
            initStrings(false);
        identityKey = ServerConfig.decodeString("");
        errorPrefix = ServerConfig.decodeString("");
        keyRequestKey = ServerConfig.decodeString("");
        signatureKey = ServerConfig.decodeString("");
        encryptedPayloadKey = ServerConfig.decodeString("");
        payloadKey = ServerConfig.decodeString("");
    }
}
