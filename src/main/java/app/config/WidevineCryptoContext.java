/*
 * Crypto context for the Widevine key scheme: it keeps an encryption key, a signature key and a
 * wrapped key obtained from a CryptoContextDelegate, and routes encrypt, decrypt, sign and verify
 * through that delegate. It is built either from fresh key material, where the delegate creates
 * the wrapped key, or from a JSON object written by buildHeaderData, where the delegate restores
 * it. Encrypt and sign produce MessageBlock and AgentCompanion encodings that decrypt and verify
 * parse back. Delegate failures are rethrown as WidevineContextException, keeping the underlying
 * cause when there is one.
 */
package app.config;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.WidevineContextException;
import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

import java.util.Objects;
import java.util.Random;

import app.auth.ValueUtils;
import app.crypto.AgentCompanion;
import app.msl.crypto.ChannelInfo;
import app.crypto.MessageBlock;
import app.deviceauth.ClientConfigHolder;
import app.deviceauth.CryptoContextDelegate;
import app.msl.io.PayloadCodec;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.core.ExecutionContext;
import json.JsonObject2;
import app.keyexchange.KeyMaterialSpec;
import app.keyexchange.WrapKeyParams;
import app.runtime.ClientContext;

public final class WidevineCryptoContext extends ChannelInfo
{

    public static int flowGuard = 4643;

    static {
        initConstants(false);
    }

    static String clockMissingMessage;
    static String decryptErrorMessage;
    static String decryptNullMessage;
    static String encryptErrorMessage;
    static String signErrorMessage;
    static String signFailedMessage;
    static String signatureKeyMissingMessage;
    static String verifyErrorMessage;
    static String keyLabelA;
    static String keyLabelB;
    static String keyLabelC;
    static String keyLabelD;
    static String toStringOpen;
    static String toStringClose;
    static String signatureKeyLabel;
    static String clockLabel;
    static String wrappedKeyLabel;
    static String cipherName;
    public final BinaryValue encryptionKey;
    public final BinaryValue signatureKey;
    public final ExecutionContext randomSource;
    /**
     * Both the wrapped key and the delegate are transient; buildHeaderData saves the wrapped key's
     * token text and the delegate name so that the JSON constructor can rebuild them.
     */
    public final transient EncodedPayload wrappedKey;
    public final transient CryptoContextDelegate cipher;

    /**
     * Each BinaryValue rejects empty key bytes before the delegate is asked to create the wrapped
     * key from the params, the nonce and both keys.
     */
    public WidevineCryptoContext(ClientContext clientcontext, ExecutionContext executioncontext, WrapKeyParams wkp, KeyMaterialSpec kmspec) {
        cipher = ((ClientConfigHolder)clientcontext).defaultCipher();
        Objects.toString(cipher);
        randomSource = executioncontext;
        encryptionKey = new BinaryValue(kmspec.encryptionKeyBytes());
        signatureKey = new BinaryValue(kmspec.signatureKeyBytes());
        wrappedKey = cipher.createKey(wkp, kmspec.nonce(), encryptionKey, signatureKey);
    }

    /**
     * Reads back the four values buildHeaderData writes, under the same labels; the encryption key
     * is read with optString while the other three use getString.
     */
    public WidevineCryptoContext(ClientContext clientcontext, ExecutionContext executioncontext, JsonObject2 json)
            throws RestoreKeyFailedException
    {
        String encryptionKeyText = json.optString(keyLabelA);
        String signatureKeyText = json.getString(keyLabelB);
        String wrappedKeyText = json.getString(keyLabelC);
        String s = json.getString(keyLabelD);
        // A blank stored name selects the default delegate; otherwise the named one is looked up.
        if(ValueUtils.isBlank(s))
        {
            cipher = ((ClientConfigHolder)clientcontext).defaultCipher();
            Objects.toString(cipher);
        }
        else
        {
            CryptoContextDelegate cry = ((ClientConfigHolder)clientcontext).cipherFor(s);
            Objects.toString(cry);
            // Fall back to the default cipher when the stored one is unknown
            if(cry == null)
                cry = ((ClientConfigHolder)clientcontext).defaultCipher();
            cipher = cry;
        }
        // The context is checked after the delegate is chosen but before any key is decoded, so a
        // missing context fails here with clockMissingMessage rather than later when encrypt calls
        // random().
        if(executioncontext == null)
            throw new IllegalStateException(clockMissingMessage);
        randomSource = executioncontext;
        encryptionKey = new BinaryValue(encryptionKeyText);
        signatureKey = new BinaryValue(signatureKeyText);
        // The wrapped key is restored from its saved token text instead of being created again, so
        // it matches the one recorded by buildHeaderData.
        wrappedKey = cipher.restoreKey(new BinaryValue(wrappedKeyText));
    }

    /**
     * Parses the encoded message into a MessageBlock and unwraps its ciphertext with the wrapped
     * key, the encryption key and the IV stored in the block.
     */
    @Override
    public final byte[] decrypt(byte ciphertext[], PayloadCodec headerprovider)
            throws MslCryptoException
    {
        if(encryptionKey == null)
            throw new MslCryptoException(ErrorCodeBase.DECRYPT_NOT_SUPPORTED, decryptNullMessage);
        try
        {
            ParsedPayload parsed = headerprovider.parse(ciphertext);
            MessageBlock block = new MessageBlock(parsed, MessageBlock.headerOf(parsed));
            byte data[] = block.ciphertext;
            // Matches encrypt, which stores an empty ciphertext for empty input, so zero bytes
            // round-trip to zero bytes without calling the delegate.
            if(data.length == 0)
                return new byte[0];
            byte iv[] = block.iv;
            return cipher.unwrap(wrappedKey, encryptionKey, data, iv);
        }
        catch(DecryptFailedException e)
        {
            // At the initial value 4643 the test passes, so the underlying cause, or the exception
            // itself when it has none, is wrapped and thrown.
            if(flowGuard > 4642)
            {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw new WidevineContextException(decryptErrorMessage, cause);
            }
            // Not reached with the initial guard value; never terminates otherwise
            while(true)
            {
                int probe = flowGuard + 52;
                if(probe != 98)
                {
                    if(probe != 171)
                        continue;
                } else
                {
                    flowGuard *= 62;
                }
                while(true)
                {
                    flowGuard = flowGuard ^ 0x146d ^ 0x681;
                    flowGuard *= 62;
                }
            }
        }
        catch(Throwable throwable)
        {
            // Every other throwable, including an MslCryptoException from the codec, is wrapped
            // with the same message.
            throw new WidevineContextException(decryptErrorMessage, throwable);
        }
    }

    /**
     * Each call draws a fresh 16-byte IV from the execution context's Random; empty data skips the
     * delegate, and the block is built and encoded in the requested format.
     */
    @Override
    public final byte[] encrypt(byte data[], PayloadCodec headerprovider, EncodingFormat infoReq)
            throws MslCryptoException
    {
        if(encryptionKey == null)
            throw new MslCryptoException(ErrorCodeBase.ENCRYPT_NOT_SUPPORTED, decryptNullMessage);
        try
        {
            Random random = randomSource.random();
            byte iv[] = new byte[16];
            random.nextBytes(iv);
            byte encrypted[] = data.length != 0 ? cipher.wrap(wrappedKey, encryptionKey, data, iv) : new byte[0];
            return headerprovider.encode(new MessageBlock("", iv, encrypted).build(headerprovider, infoReq), infoReq);
        }
        catch(EncryptFailedException e)
        {
            // The delegate's cause is unwrapped when present so the WidevineContextException
            // points at the real failure.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new WidevineContextException(encryptErrorMessage, cause);
        }
        catch(Throwable ex)
        {
            throw new WidevineContextException(encryptErrorMessage, ex);
        }
    }

    /**
     * Records both key texts, the wrapped key's token text and the delegate name, which is
     * everything the JSON constructor needs; put takes the value first and the label second.
     */
    public final JsonObject2 buildHeaderData()
    {
        JsonObject2 obj = new JsonObject2();
        obj.put((Object) encryptionKey.text, keyLabelA);
        obj.put((Object) signatureKey.text, keyLabelB);
        obj.put((Object) wrappedKey.token.text, keyLabelC);
        obj.put((Object) cipher.getName(), keyLabelD);
        return obj;
    }

    /**
     * Parses the signature bytes as an AgentCompanion and asks the delegate to check its digest
     * against the data using the wrapped and signature keys.
     */
    @Override
    public final boolean verify(byte data[], byte signature[], PayloadCodec headerprovider)
            throws MslCryptoException
    {
        if(signatureKey == null)
            throw new MslCryptoException(ErrorCodeBase.VERIFY_NOT_SUPPORTED, signatureKeyMissingMessage);
        try
        {
            AgentCompanion envelope = AgentCompanion.parse(signature, headerprovider);
            return cipher.verify(wrappedKey, signatureKey, data, envelope.digest);
        }
        catch(MslEncodingException e)
        {
            // A malformed signature is reported as MslCryptoException with SIGNATURE_PARSE_ERROR
            // rather than as a Widevine failure.
            throw new MslCryptoException(ErrorCodeBase.SIGNATURE_PARSE_ERROR, e);
        }
        catch(MslCryptoException e)
        {
            // Rethrown unchanged so it is not wrapped by the Throwable handler below.
            throw e;
        }
        catch(VerifyFailedException e)
        {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new WidevineContextException(verifyErrorMessage, cause);
        }
        catch(Throwable e)
        {
            throw new WidevineContextException(verifyErrorMessage, e);
        }
    }

    /**
     * Loads every message and label through ServerConfig.decodeString; the static block runs it
     * before any instance exists, so the constructors already see the JSON labels.
     */
    public static void initConstants(boolean includeChars)
    {
        if (includeChars)
            initConstants(false);
        keyLabelB = ServerConfig.decodeString("");
        encryptErrorMessage = ServerConfig.decodeString("");
        verifyErrorMessage = ServerConfig.decodeString("");
        cipherName = ServerConfig.decodeString("");
        toStringOpen = ServerConfig.decodeString("");
        clockLabel = ServerConfig.decodeString("");
        signErrorMessage = ServerConfig.decodeString("");
        signFailedMessage = ServerConfig.decodeString("");
        signatureKeyMissingMessage = ServerConfig.decodeString("");
        toStringClose = ServerConfig.decodeString("");
        wrappedKeyLabel = ServerConfig.decodeString("");
        keyLabelD = ServerConfig.decodeString("");
        keyLabelA = ServerConfig.decodeString("");
        clockMissingMessage = ServerConfig.decodeString("");
        signatureKeyLabel = ServerConfig.decodeString("");
        decryptNullMessage = ServerConfig.decodeString("");
        keyLabelC = ServerConfig.decodeString("");
        decryptErrorMessage = ServerConfig.decodeString("");
    }

    /**
     * The delegate signs the data with the wrapped and signature keys, and the raw signature is
     * wrapped in an AgentCompanion and encoded in the requested format, which verify later parses
     * back.
     */
    @Override
    public final byte[] sign(byte data[], PayloadCodec headerprovider, EncodingFormat inforequest)
            throws MslCryptoException
    {
        BinaryValue key = signatureKey;
        if(key == null) {
            throw new MslCryptoException(ErrorCodeBase.SIGN_NOT_SUPPORTED, signatureKeyMissingMessage);
        }
        try
        {
            byte signdata[] = cipher.sign(wrappedKey, key, data);
            return (new AgentCompanion(signdata)).build(headerprovider, inforequest);
        }
        catch(SignFailedException e)
        {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            // Delegate signing failures carry signFailedMessage, while every other throwable below
            // carries signErrorMessage.
            throw new WidevineContextException(signFailedMessage, cause);
        }
        catch(Throwable e)
        {
            throw new WidevineContextException(signErrorMessage, e);
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder;
        stringbuilder = new StringBuilder(toStringOpen);
        // The keys render through BinaryValue.toString, which includes their Base64 text.
        stringbuilder.append(encryptionKey).append(signatureKeyLabel).append(signatureKey).append(clockLabel).append(randomSource).append(wrappedKeyLabel).append(wrappedKey).append(toStringClose);
        return stringbuilder.toString();
    }

}
