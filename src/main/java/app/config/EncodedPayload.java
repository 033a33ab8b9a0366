/*
 * Mutable holder for a payload, a signature and a BinaryValue token; toString renders the payload
 * as Base64 and the signature through Base64Codec2.encodeSafe.
 */
package app.config;

import android.util.Base64;

import app.auth.Base64Codec2;

public final class EncodedPayload {

    static {
        initConstants(false);
    }

    static String openLabel;
    static String payloadLabel;
    static String signatureLabel;
    public byte[] payload;

    public BinaryValue token;
    public byte[] signature;

    public static void initConstants(boolean includeChars) {
        if (includeChars) {
            initConstants(false);
        }
        payloadLabel = ServerConfig.decodeString("");
        openLabel = ServerConfig.decodeString("");
        signatureLabel = ServerConfig.decodeString("");
    }

    public final byte[] getPayload()
    {
        return payload;
    }

    public final String toBase64() {
        // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; a null payload yields null
        // instead of throwing.
        return payload == null ? null : Base64.encodeToString(payload, 2);
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder(openLabel)).append(token).append(signatureLabel).append(Base64Codec2.encodeSafe(signature)).append(payloadLabel).append(toBase64()).append('}').toString();
    }
}
