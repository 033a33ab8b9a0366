/*
 * Derives a device identifier header from the app's client id and saves it in shared preferences.
 * The constructor turns the client id bytes into a DeviceIdentifier through createSession, and
 * build then fills in that same object: an HMAC of the id bytes, a header string, a formatted
 * identity, a device name and a descriptor. After that it stores the header and identity in
 * preferences, adds the header to the logger context and logs. initStrings fills the static
 * labels, keys and preference names once, from the static initializer, and every instance shares
 * them.
 */
package app.device;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Esn;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.BytesCodec;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.nfgsdk.internal.CredentialsProvider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.drm.DrmDeviceIdReader;
import app.cipher.ResourceKeys;

/**
 * Each builder owns one session, made at construction, and build keeps working on that session on
 * every call.
 */
public final class DrmHeaderBuilder {

    /**
     * These static strings are assigned only by initStrings and read by build; they serve as log
     * text, preference names, the MAC key, algorithm and charset, and descriptor parts.
     */
    static String identityLogMessage;
    static String hmacKey;
    static String tokenPrefKey;
    static String headerLogMessage;
    static String renewalSuffix;
    static String logTag;
    static String hmacErrorMessage;
    static String cacheLogPrefix;
    static String packageLogTag;
    static String keyLogPrefix;
    static String identityPrefKey;
    static String macAlgorithm;
    static String packageLogMessage;
    static String headerTail;
    static String charsetName;

    /**
     * Used twice: createSession reads the client id through it, and build does its preference
     * reads and writes and gets the package name through it.
     */
    public final Context context;
    /**
     * build changes this object in place and returns the same reference, not a copy.
     */
    public final DeviceIdentifier session;

    static {
        initStrings(false);
    }

    /**
     * Each call recomputes every derived field and overwrites both stored preferences, so after a
     * second call previousEsn holds the header written by the first call.
     */
    public final DeviceIdentifier build() {
        DeviceIdentifier session = this.session;
        Context context = this.context;
        String digestHex;
        session.model = DeviceInfoBase.sanitize(session.id);
        byte[] bytes = session.payload = session.bytes;
        if (Log.debugEnabled) {
            StringBuilder keyLogMessage = new StringBuilder(keyLogPrefix);
            String hexBytes = BytesCodec.bytesToHex(session.payload);
            keyLogMessage.append(hexBytes);
            String keyLog = keyLogMessage.toString();
            Log.debug(logTag, keyLog);
            String defaultSystemId = ResourceKeys.defaultLabel;
            Log.debug(logTag, identityLogMessage);
        }
        // The MAC key is hmacKey encoded in charsetName, and the MAC runs over the raw id bytes.
        // Any Throwable, such as an unknown algorithm or charset, is logged, and the plain hex of
        // the payload is used instead, so a header is still produced.
        try {
            String hmacTag = hmacKey;
            String defaultSystemId2 = ResourceKeys.defaultLabel;
            Mac instance = Mac.getInstance(macAlgorithm);
            instance.init(new SecretKeySpec(hmacTag.getBytes(charsetName), macAlgorithm));
            String hmacHex = BytesCodec.bytesToHex(instance.doFinal(bytes));
            digestHex = hmacHex;
        } catch (Throwable e) {
            Log.error(logTag, hmacErrorMessage, new Object[]{e});
            String hmacFallback = BytesCodec.bytesToHex(session.payload);
            digestHex = hmacFallback;
        }
        // The header is headerPrefix, the sanitized model, DeviceInfoBase.blank, a literal '0' and
        // the sanitized digest, in that order; the same sanitized digest also becomes the
        // identity's deviceId.
        String formattedHex = DeviceInfoBase.sanitize(digestHex);
        StringBuilder headerBuilder = new StringBuilder();
        String headerPrefix = DeviceInfoBase.headerPrefix;
        headerBuilder.append(headerPrefix);
        StringBuilder prefixed = headerBuilder.append(session.model);
        StringBuilder spaced = prefixed.append(DeviceInfoBase.blank);
        StringBuilder zeroPrefixed = spaced.append('0');
        String headerSuffix = formattedHex;
        String headerValue = zeroPrefixed.append(headerSuffix).toString();
        session.identifier = headerValue;
        Log.debug(logTag, headerLogMessage, new Object[]{headerValue});
        // formatIdentity gives the same text as drmIdentity.toString(), because
        // DrmIdentity.toString delegates to it.
        DrmIdentity drmIdentity = new DrmIdentity(session.label, headerSuffix);
        String formattedIdentity = DrmIdentityFormatter.formatIdentity(drmIdentity);
        session.drmIdentity = formattedIdentity;
        session.deviceName = DeviceInfoBase.buildDeviceName();
        if (Log.debugEnabled) {
            StringBuilder cacheLogMessage = new StringBuilder(cacheLogPrefix);
            String deviceName = session.deviceName;
            cacheLogMessage.append(deviceName);
            String messageSuffix = "";
            cacheLogMessage.append(messageSuffix);
            String cacheLog = cacheLogMessage.toString();
            Log.debug(logTag, cacheLog);
        }
        // The descriptor starts again from headerPrefix, then headerTail, then whatever
        // session.appendTypeLabel writes; renewalSuffix is added only when session.flag is exactly
        // 1.
        StringBuilder descriptorBuilder = new StringBuilder(headerPrefix);
        String descHeader = headerTail;
        descriptorBuilder.append(descHeader);
        session.appendTypeLabel(descriptorBuilder);
        if (session.flag == 1) {
            String descDetail = renewalSuffix;
            descriptorBuilder.append(descDetail);
        }
        session.descriptor = descriptorBuilder.toString();
        String descFinal = session.descriptor;
        String descKey = "";
        // Cuts the descriptor right after the last occurrence of the marker.
        if (descFinal.endsWith(descKey)) {
            // lastIndexOf gives -1 when nothing matches, so endIndex becomes 0 and the guard skips
            // the cut. Otherwise the kept prefix ends one character after where the last match
            // starts.
            int endIndex = session.descriptor.lastIndexOf(descKey) + 1;
            if (endIndex > 0) {
                String descTruncated = session.descriptor;
                session.descriptor = descTruncated.substring(0, endIndex);
            }
        }
        // The old stored header is read into previousEsn before the next line overwrites it; if
        // the two calls were swapped, previousEsn would equal the new header.
        session.previousEsn = PrefsUtils.getString2(context, identityPrefKey, null);
        PrefsUtils.putString(context, identityPrefKey, session.identifier);
        Logger.INSTANCE.addContext(new Esn(session.identifier));
        PrefsUtils.getString2(context, tokenPrefKey, null);
        // The formatted identity goes under tokenPrefKey and replaces any earlier value.
        PrefsUtils.putString(context, tokenPrefKey, session.drmIdentity);
        String logTagValue = packageLogTag;
        String logMsgValue = packageLogMessage;
        String packageName = this.context.getPackageName();
        String loggedHeader = this.session.identifier;
        Log.debug(logTagValue, logMsgValue, packageName, loggedHeader);
        return this.session;
    }

    /**
     * Reads the client id through the application context and converts it with String.getBytes(),
     * which uses the platform default charset. The resulting bytes become the session's id
     * material that build later hashes.
     */
    public final DeviceIdentifier createSession(int sessionType, DrmDeviceIdReader deviceIdReader) {
        byte[] bytes = CredentialsProvider.getInstance(context.getApplicationContext()).getClientId().getBytes();
        return new DeviceIdentifier(bytes, sessionType, deviceIdReader);
    }

    /**
     * context must be assigned before createSession runs, because createSession reads
     * this.context; reversing these two lines would dereference a null field.
     */
    public DrmHeaderBuilder(Context context, int sessionType, DrmDeviceIdReader deviceIdReader) {
        this.context = context;
        this.session = createSession(sessionType, deviceIdReader);
    }

    /**
     * With reinit true the method first runs itself with false and then assigns every field again,
     * so both paths end with the same values.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        keyLogPrefix = DrmIdentity.decodeString("");
        charsetName = DrmIdentity.decodeString("");
        hmacKey = DrmIdentity.decodeString("");
        cacheLogPrefix = DrmIdentity.decodeString("");
        hmacErrorMessage = DrmIdentity.decodeString("");
        identityLogMessage = DrmIdentity.decodeString("");
        renewalSuffix = DrmIdentity.decodeString("");
        tokenPrefKey = DrmIdentity.decodeString("");
        packageLogMessage = DrmIdentity.decodeString("");
        macAlgorithm = DrmIdentity.decodeString("");
        packageLogTag = DrmIdentity.decodeString("");
        logTag = DrmIdentity.decodeString("");
        headerLogMessage = DrmIdentity.decodeString("");
        headerTail = DrmIdentity.decodeString("");
        identityPrefKey = DrmIdentity.decodeString("");
    }
}
