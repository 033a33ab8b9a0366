package app.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.ByteCopy;
import app.codec2.ByteUtils;
import app.crypto.HmacEngine;
import app.device.DeviceInfoBase;
import app.device.SessionConfig;
import app.mac.CbcMac;
import digest.BlockDigest;
import digest.Sha1Digest;

import org.bouncycastle.crypto.DataLengthException;

/**
 * AES-GCM (Galois/Counter Mode) encryption implementation.
 * This class provides authenticated encryption capabilities using AES in GCM mode,
 * which combines both confidentiality and authentication in a single operation.
 *
 * <p>The implementation uses a 16-byte key derived from the session configuration's
 * identifier and provides methods for both encryption and decryption of binary data.
 */
public final class AesGcmCipher implements CipherScheme {
    private static final int TAG_BITS = 128;
    private static final int KEY_SIZE = 16;
    private static final int BLOCK_SIZE = 16;
    private static final int IV_LENGTH = 12;
    private static byte[] seedBytes;
    private static String associatedData;
    public static int mixState;
    public static int keyIndex = 9984;

    public static char[] decodeTable;

    private SecretKey key;

    static {
        mixState = 9046;
        associatedData = "";
        // Salt for key derivation (placeholder)
        seedBytes = new byte[] {'S', 'A', 'L', 'T', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
    }

    /**
     * RFC 5869-style HMAC-based key derivation (HKDF extract and expand).
     *
     * <p>Given input keying material ({@code ikm}), an optional salt, optional context
     * information, and an expected output length, it returns a pseudo-random byte array
     * of the requested size.</p>
     *
     * @param initialKeyingMaterial The initial keying material (IKM) from which the output is derived.
     * @param salt                  Optional salt; if null or empty, a zero-filled array of
     *                              the HMAC block size is used.
     * @param info                  Optional context/application-specific info; treated as empty if null.
     * @param outputLength          Desired length of the output keying material, in bytes.
     * @return A byte array of length {@code outputLength}.
     * @throws IllegalArgumentException If {@code ikm} is null.
     * @throws DataLengthException      If {@code outputLength} exceeds the 255×hash-length limit
     *                                  defined by HKDF.
     */
    private static byte[] hkdfExpand(
            final byte[] initialKeyingMaterial,
            final byte[] salt,
            final byte[] info,
            final int outputLength) {

        final CbcMac t = new CbcMac(new Sha1Digest());

        // -- 1) Extract phase: build pseudorandom key (PRK) --

        // Validate ikm
        if (initialKeyingMaterial == null) {
            throw new IllegalArgumentException(decodeText(""));
        }
        // Copy ikm
        final byte[] inputKeyingMaterialCopy = ByteUtils.copyOf(initialKeyingMaterial);

        byte[] effectiveSalt;
        if (salt != null && salt.length != 0) {
            effectiveSalt = ByteUtils.copyOf(salt);
        } else {
            // No salt: a zero-filled key of block size is used below
            effectiveSalt = null;
        }

        final byte[] applicationInfo;
        if (info == null) {
            applicationInfo = new byte[0];
        } else {
            applicationInfo = ByteUtils.copyOf(info);
        }

        // PRK ← HMAC(salt, ikm)
        HmacEngine cipher = t.cipher;
        byte[] saltCopy = ByteUtils.copyOf(effectiveSalt);
        byte[] ikmCopy = ByteUtils.copyOf(inputKeyingMaterialCopy);
        if (saltCopy == null) {
            cipher.init(new ByteCopy(new byte[t.blockSize], t.blockSize));
        } else {
            cipher.init(new ByteCopy(saltCopy, saltCopy.length));
        }

        ((BlockDigest) cipher.digest).update(ikmCopy, 0, ikmCopy.length);
        byte[] prKey = new byte[t.blockSize];
        cipher.doFinal(prKey);
        cipher.init(new ByteCopy(prKey, prKey.length));

        // -- 2) Expand phase: generate output-length bytes --

        // 2.1) Prepare buffer: info
        t.buffer = ByteUtils.copyOf(applicationInfo);
        t.position = 0;

        // 2.2) Allocate block buffer of hash length
        t.block = new byte[t.blockSize];

        // HKDF limits outputLength to ≤ 255 * hashLength
        if (outputLength > (255 * t.blockSize)) {
            throw new DataLengthException(decodeText(""));
        }

        // Generate the first block
        if (0 % t.blockSize == 0) {
            t.finish();
        }

        byte[] out = new byte[outputLength];

        int offset = t.position % t.blockSize;

        int len = Math.min(t.blockSize - offset, outputLength);
        System.arraycopy(t.block, offset, out, 0, len);
        t.position += len;
        int remainingBytes = outputLength - len;

        while (remainingBytes > 0) {
            t.finish();

            int toCopy = Math.min(t.blockSize, remainingBytes);

            System.arraycopy(t.block, 0, out, len, toCopy);

            t.position += toCopy;
            remainingBytes -= toCopy;
            len += toCopy;
        }
        return out;
    }

    /**
     * Encrypts the given plaintext bytes using AES-GCM.
     * A fresh 12-byte IV is generated and placed first in the output array.
     *
     * @param data the plaintext to encrypt
     * @return the concatenation of IV (12 bytes) + ciphertext (variable length)
     */
    @Override
    public byte[] encrypt(byte[] data)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        Cipher mCipher = Cipher.getInstance(getTransformation());
        // A fresh IV for each call
        SecureRandom rnd = new SecureRandom();
        byte[] iv = new byte[IV_LENGTH];
        rnd.nextBytes(iv);

        GCMParameterSpec spec = new GCMParameterSpec(TAG_BITS, iv);
        mCipher.init(Cipher.ENCRYPT_MODE, key, spec);

        byte[] cipherText = mCipher.doFinal(data);

        // Prepend IV to the ciphertext
        byte[] result = new byte[IV_LENGTH + cipherText.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(cipherText, 0, result, IV_LENGTH, cipherText.length);
        return result;
    }

    public static String getTransformation() {
        return decodeText("");
    }

    /**
     * Derives the 16-byte AES key from the given base string via HKDF.
     *
     * @param base the identifier the key is derived from
     */
    private void initKey(String base) {
        final byte[] defaultKey = hkdfExpand(base.getBytes(), seedBytes, associatedData.getBytes(), KEY_SIZE);

        key = new SecretKeySpec(defaultKey, decodeText(""));
    }

    public AesGcmCipher(SessionConfig sessionConfig) {
        super();
        if (sessionConfig == null || ((DeviceInfoBase) sessionConfig).getIdentifier() == null) {
            throw new IllegalArgumentException(decodeText(""));
        }

        // Derive the AES key immediately
        initKey(((DeviceInfoBase) sessionConfig).getIdentifier());
    }

    /**
     * Decodes an obfuscated string.
     */
    public static String decodeText(String textValue) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int seed = 3;

            for (int i = 0; i < 32767; i++) {

                seed = ((seed ^ i) + seed + 85) % (18 * 3 + 9);
                decodeTable[i] = (char) seed;
            }
        }
        char[] buffer = new char[textValue.length()];
        int i = 0;

        char[] charArray = textValue.toCharArray();
        for (char c : charArray) {
            buffer[i] = (char) (c ^ decodeTable[i]);
            i++;

            if (i >= textValue.length()) {
                break;
            }
        }

        return new String(buffer);
    }

    /**
     * Decrypt the given byte[] that contains (IV + ciphertext),
     * extract IV, set up a Cipher in DECRYPT_MODE, and return plaintext.
     *
     * @param data The byte[] of IV (12 bytes) + ciphertext.
     * @return The decrypted plaintext bytes.
     */
    @Override
    public byte[] decrypt(byte[] data)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher mCipher = Cipher.getInstance(getTransformation());

        byte[] iv = new byte[IV_LENGTH];
        byte[] cipherText = new byte[data.length - IV_LENGTH];

        System.arraycopy(data, 0, iv, 0, IV_LENGTH);
        System.arraycopy(data, IV_LENGTH, cipherText, 0, cipherText.length);
        GCMParameterSpec spec = new GCMParameterSpec(TAG_BITS, iv);
        mCipher.init(Cipher.DECRYPT_MODE, key, spec);
        return mCipher.doFinal(cipherText);
    }
}
