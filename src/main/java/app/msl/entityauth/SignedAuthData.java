/*
 * Entity authentication data that carries an identity, an optional serial number, a signing key
 * ID, optional data bytes and a signature. It is built either locally, where a Signer computes the
 * signature over getSigningData, or from a received payload, where every field, the signature
 * included, is read as it stands. toMslObject writes the same fields back under the field names
 * set by initStrings, and equals and hashCode cover every field.
 */
package app.msl.entityauth;

import app.config.ServerConfig;
import static java.nio.charset.StandardCharsets.UTF_8;

import app.cache.model.CacheKey;
import app.config.ErrorCode;
import app.config.ErrorCodeBase;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import app.msl.crypto.ErrorMessages;
import crypto.Signer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;
import app.msl.io.EncodingFormat;

/**
 * An {@code AuthData} instance which contains a signature.
 */
public final class SignedAuthData extends AuthData
{
    public final String identity;
    public final String serialNumber;
    /** Signature key ID. */
    public final CacheKey keyId;
    /** Signed data. */
    public final byte[] data;
    /** Signature. */
    public final byte[] signature;

    /** Payload keys and messages. */
    static String cacheKeyField;
    static String identityField;
    static String countField;
    static String dataField;
    static String encodingMessage;
    static String ioErrorMessage;
    static String serialNumberField;
    static String signatureField;

    static {
        initStrings(false);
    }

    /**
     * Create a new signed entity authentication data instance with the
     * provided identity, serial number, signature key ID and data. The
     * signature is calculated using the provided signer.
     *
     * @param identity entity identity.
     * @param serialNumber serial number.
     * @param keyId signature key ID.
     * @param signer signer.
     * @param data signed cryptographic data
     * @throws MslCryptoException if there is an error calculating the signature
     */
    public SignedAuthData(
        final String identity,
        final String serialNumber,
        final CacheKey keyId,
        final Signer signer,
        final byte[] data) throws MslCryptoException
    {
        super(AuthDataSchemes.SIGNED);
        this.identity = identity;
        this.serialNumber = serialNumber;
        this.keyId = keyId;
        this.data = data;
        try {
            // The fields must be assigned before this line, because getSigningData reads identity,
            // serialNumber, keyId and data from them.
            this.signature = signer.sign(getSigningData()).toByteArray();
        } catch (final MslCryptoException e) {
            // Any signer failure is rethrown as a SIGNATURE_ERROR, with the original exception
            // kept as the cause.
            throw new MslCryptoException(ErrorCode.SIGNATURE_ERROR, e);
        }
    }

    /**
     * Create a new signed entity authentication data instance using the
     * provided data.
     *
     * @param payload MSL object.
     * @throws MslEncodingException
     */
    public SignedAuthData(final ParsedPayload payload) throws MslEncodingException {
        super(AuthDataSchemes.SIGNED);
        try {
            // identity, key, count and signature use the required readers, so a missing one raises
            // MslEncoderException. serialNumber and data use the optional readers, and the serial
            // defaults to null.
            identity = payload.getString(identityField);
            serialNumber = payload.optString(serialNumberField, null);
            final String key = payload.getString(cacheKeyField);
            final int count = payload.getInt(countField);
            keyId = new CacheKey(key, count);
            data = payload.optBytes(dataField);
            signature = payload.getBytes(signatureField);
        } catch (final MslEncoderException e) {
            // Encoder errors become an ENCODING_ERROR whose message is formatted together with the
            // payload.
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, ErrorMessages.format(encodingMessage, payload), e);
        }
    }

    /**
     * @return the signing data.
     */
    public final byte[] getSigningData() {
        try {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Fields are joined with no separators, and a null serial or null data is skipped. For
            // example, identity "ab", no serial, key "k", count 7 and no data produce the bytes of
            // "abk7".
            output.write(identity.getBytes(UTF_8));
            if (serialNumber != null)
                output.write(serialNumber.getBytes(UTF_8));
            output.write(keyId.key.getBytes(UTF_8));
            // The count is written as decimal text, so a count of 12 contributes the two bytes of
            // "12", not a binary integer.
            output.write(String.valueOf(keyId.count).getBytes(UTF_8));
            if (data != null)
                output.write(data);
            return output.toByteArray();
        } catch (final IOException e) {
            // This will never happen.
            throw new MslInternalException(ioErrorMessage);
        }
    }

    /** Initialize string definitions. */
    public static void initStrings(final boolean forced) {
        // Reassigns every field name and message. With forced true, the pass runs once through the
        // recursive call and again here.
        if (forced) initStrings(false);

        cacheKeyField = ServerConfig.decodeString("");
        identityField = ServerConfig.decodeString("");
        countField = ServerConfig.decodeString("");
        dataField = ServerConfig.decodeString("");
        encodingMessage = ServerConfig.decodeString("");
        ioErrorMessage = ServerConfig.decodeString("");
        serialNumberField = ServerConfig.decodeString("");
        signatureField = ServerConfig.decodeString("");
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#getIdentity()
     */
    @Override
    public String getIdentity() {
        return identity;
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#toMslObject(encoding.PayloadEncoderFactory, encoding.PayloadFormat)
     */
    @Override
    public ParsedPayload toMslObject(final PayloadCodec factory, final EncodingFormat encoder) {
        final ParsedPayload entityAuthData = factory.createPayload();
        entityAuthData.put((Object) identity, identityField);
        // Uses the same field names that the payload constructor reads, so signer and parser stay
        // in step.
        entityAuthData.put((Object) serialNumber, serialNumberField);
        entityAuthData.put((Object) keyId.key, cacheKeyField);
        entityAuthData.put(Integer.valueOf(keyId.count), countField);
        entityAuthData.put(data, dataField);
        entityAuthData.put(signature, signatureField);
        return entityAuthData;
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SignedAuthData)) return false;
        final SignedAuthData that = (SignedAuthData)obj;
        // serialNumber is compared with Objects.equals because it may be null; data may also be
        // null, which Arrays.equals handles.
        return super.equals(obj) &&
            identity.equals(that.identity) &&
            Objects.equals(serialNumber, that.serialNumber) &&
            Arrays.equals(data, that.data) &&
            Arrays.equals(signature, that.signature) &&
            keyId.equals(that.keyId);
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#hashCode()
     */
    @Override
    public int hashCode() {
        // XOR-combines the field hashes. A null serial or null data contributes 0 through
        // Objects.hashCode or Arrays.hashCode, which leaves the hash unchanged.
        int hash = super.hashCode();
        hash ^= identity.hashCode();
        hash ^= Objects.hashCode(serialNumber);
        hash ^= keyId.hashCode();
        hash ^= Arrays.hashCode(signature);
        hash ^= Arrays.hashCode(data);
        return hash;
    }
}
