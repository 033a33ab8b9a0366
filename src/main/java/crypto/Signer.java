package crypto;

import com.netflix.msl.MslCryptoException;

import java.io.ByteArrayOutputStream;

/** Signs data; the signature comes back as the bytes written. */
public interface Signer {
    ByteArrayOutputStream sign(byte[] data) throws MslCryptoException;
}
