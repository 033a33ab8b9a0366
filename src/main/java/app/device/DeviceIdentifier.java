package app.device;

import android.os.Build;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.BytesCodec;
import com.netflix.mediaclient.util.StringUtils;

import java.util.Objects;

import app.drm.DrmDeviceIdReader;

/**
 * Builds a device identifier string from device information and the reader's
 * identifier, and keeps the reader's bytes followed by optional extra bytes.
 */
public final class DeviceIdentifier extends DeviceInfoBase {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** Reader bytes followed by the extra bytes, if any. */
    public final byte[] bytes;

    /** Fully assembled identifier string. */
    public final String id;

    /** Identifier taken from the reader; appended last to {@link #id}. */
    public final String label;

    /** Numeric type; 2, 3, 6, 7 and 8 select a label. */
    public final int type;

    /** Set to 1 by the constructor; 1 appends the flag suffix. */
    public final int flag;

    /** Formatted DRM identity (DrmIdentityFormatter), set by DrmHeaderBuilder. */
    public String drmIdentity;

    /** Device name (DeviceInfoBase.buildDeviceName()), set by DrmHeaderBuilder. */
    public String deviceName;

    /** Descriptor built from the header prefix and type label, set by DrmHeaderBuilder. */
    public String descriptor;

    /** Identifier stored by the previous run, read back by DrmHeaderBuilder. */
    public String previousEsn;

    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------

    /**
     * Constructs a {@code DeviceIdentifier} from the reader's values and
     * {@code sessionSeed}.
     *
     * @param sessionSeed bytes appended after the reader's bytes; may be null
     * @param type        numeric type identifier
     * @param source      device id source; must not be null
     */
    public DeviceIdentifier(byte[] sessionSeed, int type, DrmDeviceIdReader source) {
        Objects.requireNonNull(source); // null-guard before field access

        this.flag  = 1;
        this.label = source.deviceId;
        this.type  = type;
        this.bytes = concatBytes(
                source.deviceIdBytes,
                sessionSeed
        );

        this.id = buildDeviceId();
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /**
     * Assembles the identifier from the decoded prefix, device information,
     * and the {@code label} suffix.
     *
     * @return assembled identifier string
     */
    public final String buildDeviceId() {
        StringBuilder sb = new StringBuilder(identifierPrefix);

        // Append type label segment
        appendTypeLabel(sb);

        // Append flag suffix
        if (flag == 1) {
            sb.append(flagSuffix);
        }

        // Log manufacturer and model when debug logging is on
        if (Log.debugEnabled) {
            StringBuilder log = new StringBuilder(manufacturerLabel)
                    .append(Build.MANUFACTURER);
            Log.debug(logTag, log.toString());

            log = new StringBuilder(modelLabel).append(Build.MODEL);
            Log.debug(logTag, log.toString());
        }

        // Cap device model at 45 characters
        String model = Build.MODEL;
        if (model.length() > 45) {
            model = model.substring(0, 45);

            if (Log.debugEnabled) {
                StringBuilder log = new StringBuilder(debugModelTrunc).append(model);
                Log.debug(logTag, log.toString());
            }
        }

        // Build composite: first 5 chars of manufacturer followed by the filtered model
        String manufacturer = buildComposite(Build.MANUFACTURER);

        String modelPart;
        if (model == null) {
            modelPart = blank;
        } else {
            String trimmed = model.trim();
            // Remove matches of the pattern from the model
            modelPart = trimmed.replaceAll(removalPattern, replacement);
        }

        String id = manufacturer + modelPart;

        if (Log.debugEnabled) {
            StringBuilder log = new StringBuilder(debugResult).append(id);
            Log.debug(logTag, log.toString());
        }

        return sb.append(DeviceInfoBase.sanitize(id))
                .append(blank)
                .append(label)
                .toString();
    }

    /**
     * Appends the type-specific label to {@code sb} based on {@code type}.
     * Only types 2, 3, 6, 7, and 8 are recognised.
     *
     * @param sb accumulator to append to
     */
    public final void appendTypeLabel(StringBuilder sb) {
        String label;
        if (type == 2) {
            label = typeLabel2;
        } else if (type == 3) {
            label = typeLabel3;
        } else if (type == 6) {
            label = typeLabel6;
        } else if (type == 7) {
            label = typeLabel7;
        } else if (type == 8) {
            label = typeLabel8;
        } else {
            return; // unrecognised type – no suffix
        }
        sb.append(label);
    }

    /**
     * Returns the first 5 characters of {@code value} (padded if shorter),
     * with matches of {@link #removalPattern} removed; each step is logged
     * when debug logging is on.
     *
     * @param value raw string (typically Build.MANUFACTURER)
     * @return filtered composite string
     */
    private String buildComposite(String value) {
        String s = value;

        if (Log.debugEnabled) {
            StringBuilder log = new StringBuilder(debugPrefix)
                    .append(s)
                    .append(blank);
            Log.debug(logTag, log.toString());
        }

        // Pad values shorter than 5 characters
        if (s.length() < 5) {
            s = s.concat(padding);
        }
        if (Log.debugEnabled) {
            StringBuilder log = new StringBuilder(debugPrefix)
                    .append(s)
                    .append(blank);
            Log.debug(logTag, log.toString());
        }

        // Take first 5 characters
        String trimmed5 = s.substring(0, 5);
        if (Log.debugEnabled) {
            StringBuilder log = new StringBuilder(debugPrefix)
                    .append(trimmed5)
                    .append(blank);
            Log.debug(logTag, log.toString());
        }

        // Remove matches of the pattern and return
        String replacement = DeviceInfoBase.replacement;
        String defaultText = StringUtils.lineSeparator;
        Object result = trimmed5 == null
                ? blank
                : trimmed5.replaceAll(removalPattern, replacement);

        if (Log.debugEnabled) {
            StringBuilder log = new StringBuilder(debugPrefix)
                    .append(result)
                    .append(blank);
            Log.debug(logTag, log.toString());
        }
        return (String) result;
    }

    /**
     * Concatenates two byte arrays into a new array.
     *
     * @param first  leading bytes; must not be {@code null}
     * @param second trailing bytes; if {@code null}, {@code first} returned directly
     * @return concatenated result
     */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null) {
            throw new IllegalStateException(nullInputMessage);
        }

        if (second == null) {
            if (Log.debugEnabled) {
                Object[] params = { Integer.valueOf(first.length), BytesCodec.bytesToHex(first) };
                Log.debugFormat(logTag, logNoExtra, params);
            }
            return first;
        }

        Object[] firstParams = { Integer.valueOf(first.length), BytesCodec.bytesToHex(first) };
        Log.debugFormat(logTag, logFirstPart, firstParams);

        Object[] secondParams = { Integer.valueOf(second.length), BytesCodec.bytesToHex(second) };
        Log.debugFormat(logTag, logSecondPart, secondParams);

        int total = first.length + second.length;
        byte[] result = new byte[total];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);

        if (Log.debugEnabled) {
            Object[] resultParams = { Integer.valueOf(result.length), BytesCodec.bytesToHex(result) };
            Log.debugFormat(logTag, logConcatResult, resultParams);
        }

        return result;
    }

    // -------------------------------------------------------------------------
    // Static initializer
    //
    // Decodes the string constants when the class is loaded.
    // -------------------------------------------------------------------------

    static {
        initLabels(false);
    }

    /**
     * Decodes the string constants; when {@code force} is {@code true} the
     * method first runs once more with {@code false}.
     *
     * @param force when {@code true}, invokes itself with {@code false} first
     */
    public static void initLabels(boolean force) {
        if (force) {
            initLabels(false);
        }
        typeLabel3     = DrmIdentity.decodeString("");
        typeLabel7     = DrmIdentity.decodeString("");
        typeLabel2     = DrmIdentity.decodeString("");
        manufacturerLabel = DrmIdentity.decodeString("");
        padding        = DrmIdentity.decodeString("");
        modelLabel     = DrmIdentity.decodeString("");
        typeLabel8     = DrmIdentity.decodeString("");
        identifierPrefix = DrmIdentity.decodeString("");
        flagSuffix     = DrmIdentity.decodeString("");
        nullInputMessage = DrmIdentity.decodeString("");
        debugResult    = DrmIdentity.decodeString("");
        removalPattern = DrmIdentity.decodeString("");
        debugModelTrunc = DrmIdentity.decodeString("");
        logNoExtra     = DrmIdentity.decodeString("");
        logTag         = DrmIdentity.decodeString("");
        typeLabel6     = DrmIdentity.decodeString("");
        logConcatResult = DrmIdentity.decodeString("");
        logSecondPart  = DrmIdentity.decodeString("");
        debugPrefix    = DrmIdentity.decodeString("");
        logFirstPart   = DrmIdentity.decodeString("");
    }

    // -------------------------------------------------------------------------
    // Static string constants (set by initLabels())
    // -------------------------------------------------------------------------

    // Prefix type-label segments (types 2 / 3 / 6 / 7 / 8)
    static String typeLabel2;
    static String typeLabel3;
    static String typeLabel6;
    static String typeLabel7;
    static String typeLabel8;

    // Logging and diagnostic labels
    static String manufacturerLabel;
    static String modelLabel;
    static String logTag;
    static String debugPrefix;
    static String debugModelTrunc;
    static String debugResult;

    // Domain strings
    static String identifierPrefix; // Start of the assembled identifier
    static String flagSuffix;       // Appended when flag is 1
    static String removalPattern;   // Pattern whose matches are removed
    static String nullInputMessage; // Thrown by concatBytes when first array is null
    static String padding;          // Appended to manufacturer names shorter than 5 characters
    static String logNoExtra;       // Log format: second byte array was null
    static String logFirstPart;     // Log format: first byte array
    static String logSecondPart;    // Log format: second byte array
    static String logConcatResult;  // Log format: concatenated result description
}
