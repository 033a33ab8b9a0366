package app.crypto;

import app.config.ErrorCodeBase;
import app.config.ServerConfig;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

// The envelope of a signature of message data.
public final class AgentCompanion {
    static final String SIGNATURE = ServerConfig.decodeString("");

    public final byte[] digest;

    public AgentCompanion(byte[] digest) {
        this.digest = digest;
    }

    // Reads an envelope written by build().
    public static AgentCompanion parse(byte[] envelope, PayloadCodec codec) throws MslEncodingException, MslCryptoException {
        try {
            return new AgentCompanion(codec.parse(envelope).getBytes(SIGNATURE));
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.SIGNATURE_PARSE_ERROR, e);
        }
    }

    public byte[] build(PayloadCodec codec, EncodingFormat format) throws MslEncoderException {
        ParsedPayload payload = codec.createPayload();
        payload.put(digest, SIGNATURE);
        return codec.encode(payload, format);
    }
}
