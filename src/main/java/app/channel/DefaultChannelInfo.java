package app.channel;

import app.msl.crypto.ChannelInfo;
import app.msl.io.EncodingFormat;
import app.msl.io.PayloadCodec;

/** The client's own message-layer crypto context: the client issues no tokens, so it signs nothing and verifies nothing. */
public final class DefaultChannelInfo extends ChannelInfo {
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
        return false;
    }
}
