/*
 * Computes one shared label at class load with AesGcmCipher.decodeText, after setting that
 * cipher's shared static fields.
 */
package app.cipher;

import com.netflix.mediaclient.util.DeviceUtils;

public abstract class ResourceKeys {
    public static final String defaultLabel;

    static {
        AesGcmCipher.mixState = 9046;
        AesGcmCipher.keyIndex = 9984;
        int obj = DeviceUtils.guardValue;
        defaultLabel = AesGcmCipher.decodeText("");
    }
}
