package app.crypto;

import app.config.ServerConfig;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;

import com.netflix.msl.io.MslEncoderException;

// The envelope of encrypted message data: the id of the key, the initial vector and the ciphertext.
public final class MessageBlock {
    static final String KEY_ID = ServerConfig.decodeString("");
    static final String IV = ServerConfig.decodeString("");
    static final String CIPHERTEXT = ServerConfig.decodeString("");

    public final String keyId;
    public final byte[] iv;
    public final byte[] ciphertext;

    public MessageBlock(String keyId, byte[] iv, byte[] ciphertext) {
        this.keyId = keyId;
        this.iv = iv;
        this.ciphertext = ciphertext;
    }

    // Reads the envelope of the given key id from a parsed payload.
    public MessageBlock(ParsedPayload payload, String keyId) throws MslEncoderException {
        this.keyId = keyId;
        this.iv = payload.optBytes(IV);
        this.ciphertext = payload.getBytes(CIPHERTEXT);
    }

    // The id of the key that an envelope in the payload was encrypted with.
    public static String headerOf(ParsedPayload payload) {
        return payload.optString(KEY_ID, "");
    }

    public ParsedPayload build(PayloadCodec codec, EncodingFormat format) {
        ParsedPayload payload = codec.createPayload();
        payload.put(keyId, KEY_ID);
        payload.put(iv, IV);
        payload.put(ciphertext, CIPHERTEXT);
        return payload;
    }
}
