package app.msl.crypto;

import app.msl.io.EncodingFormat;
import app.msl.io.Header;
import app.msl.io.PayloadCodec;
import com.netflix.msl.MslCryptoException;

/** The crypto context of an entity: encrypts, decrypts, signs and verifies message data. */
public abstract class ChannelInfo {
    public abstract byte[] encrypt(byte[] data, PayloadCodec codec, EncodingFormat format) throws MslCryptoException;

    public abstract byte[] decrypt(byte[] data, PayloadCodec codec) throws MslCryptoException;

    public abstract byte[] sign(byte[] data, PayloadCodec codec, EncodingFormat format) throws MslCryptoException;

    /** Signs data of a header: the same signature as for any data. */
    public byte[] sign(byte[] data, PayloadCodec codec, EncodingFormat format, Header header) throws MslCryptoException {
        return sign(data, codec, format);
    }

    public abstract boolean verify(byte[] data, byte[] signature, PayloadCodec codec) throws MslCryptoException;
}
