package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.util.Base64;

import com.netflix.mediaclient.Log;

/**
 * BytesCodec provides byte related utilities for hex and Base64 encoding
 * and for PKCS7 padding and unpadding.
 *
 */
public abstract class BytesCodec {

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder r = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            r.append(hexDigits.charAt((b >> 4) & 0xf)).append(hexDigits.charAt(b & 0xf));
        }
        return r.toString();
    }

    static String padLengthPrefix;
    static String logTag;
    static String hexDigits;
    static String padSuffix;
    static String padValuePrefix;
    static String unpadPrefix;
    static String nullPadMessage;
    static String padDoneMessage;
    static String emptyUnpadMessage;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    /**
     * Encodes the given byte array as a Base64 string
     *
     * @param bytes The byte array to be encoded
     * @return The Base64 encoded string
     */
    public static String encodeBase64(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Pads the given byte array according to the PKCS7 padding scheme
     *
     * @param bytes The byte array to be padded
     * @return A new byte array which is a padded version of the input
     */
    public static byte[] padPkcs7(final byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException(nullPadMessage);
        }
        Log.debug(logTag, padLengthPrefix + bytes.length);
        final int blockSize = 16;

        final byte padValue = (byte) (blockSize - (bytes.length % blockSize));
        Log.debug(logTag, padDoneMessage);
        Log.debug(logTag, padValuePrefix + padValue);
        final byte[] result = new byte[bytes.length + padValue];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i];
        }

        for (int i = 0; i < padValue; i++) {
            result[bytes.length + i] = padValue;
        }
        return result;
    }

    /**
     * Returns the byte array without the padding bytes (assumes PKCS7 padding scheme)
     *
     * @param bytes The byte array to be unpadded
     * @return The byte array without padding
     */
    public static byte[] unpadPkcs7(final byte[] bytes) {
        if (bytes == null || bytes.length < 1) {
            throw new IllegalArgumentException(emptyUnpadMessage);
        }
        final int padValue = bytes[bytes.length - 1];
        Log.debug(logTag, unpadPrefix + padValue + padSuffix);
        final int unpaddedLength = bytes.length - padValue;
        final byte[] result = new byte[unpaddedLength];
        for (int i = 0; i < unpaddedLength; i++) {
            result[i] = bytes[i];
        }
        return result;
    }

    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        padLengthPrefix = UserLocale.decodeString("");
        logTag = UserLocale.decodeString("");
        hexDigits = UserLocale.decodeString("");
        padSuffix = UserLocale.decodeString("");
        padValuePrefix = UserLocale.decodeString("");
        unpadPrefix = UserLocale.decodeString("");
        nullPadMessage = UserLocale.decodeString("");
        padDoneMessage = UserLocale.decodeString("");
        emptyUnpadMessage = UserLocale.decodeString("");
    }
}
