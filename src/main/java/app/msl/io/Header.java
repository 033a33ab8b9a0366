package app.msl.io;

import com.netflix.msl.io.MslEncoderException;

/** A header of a message of the message layer (MessageHeader): written in a codec's format. */
public interface Header {
    byte[] encode(PayloadCodec payloadCodec, EncodingFormat encoding) throws MslEncoderException;

    ParsedPayload buildHeaderData(PayloadCodec payloadCodec, EncodingFormat encoding) throws MslEncoderException;
}
