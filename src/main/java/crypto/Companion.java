package crypto;

import app.msl.crypto.ChannelInfo;
import app.msl.io.EncodingFormat;
import app.msl.io.PayloadCodec;

/** The crypto context of an entity that authenticates with no scheme: data passes as it is, signatures are empty. */
public final class Companion extends ChannelInfo {
    @Override
    public byte[] encrypt(byte[] data, PayloadCodec codec, EncodingFormat format) {
        return data;
    }

    @Override
    public byte[] decrypt(byte[] data, PayloadCodec codec) {
        return data;
    }

    @Override
    public byte[] sign(byte[] data, PayloadCodec codec, EncodingFormat format) {
        return new byte[0];
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, PayloadCodec codec) {
        return true;
    }
}
