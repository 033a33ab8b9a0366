/*
 * Holds per-device strings and a payload, and supplies two static helpers. buildDeviceName joins
 * up to 10 characters of Build.MANUFACTURER with as much of Build.MODEL as keeps both parts within
 * 31 characters together. sanitize upper-cases text and turns every character outside A-Z, 0-9,
 * '-' and '=' into '='. DeviceIdentifier runs its manufacturer-plus-model composite through
 * sanitize.
 */
package app.device;

import android.os.Build;

import java.util.Locale;

import app.cipher.ResourceKeys;

public abstract class DeviceInfoBase implements SessionConfig {

    public static final String headerPrefix = ResourceKeys.defaultLabel;

    public static final String blank       = "";

    public static final String replacement = "";

    // Shared state checked inside sanitize()
    public static int mutableSeed  = 7266;

    public String identifier;
    public String manufacturer;
    public String model;
    public String version;
    public String prefix;
    public String suffix;
    public byte[] payload;

    public final String getIdentifier() { return identifier; }

    public static String buildDeviceName() {
        StringBuilder sb = new StringBuilder();

        String mfr   = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Manufacturer prefix: take up to 10 characters of the Build.MANUFACTURER value
        int consumed = 0;
        // A null or whitespace-only manufacturer gets a decoded fallback and leaves consumed at 0,
        // so the model may then use all 31 characters.
        if (mfr == null || blank.equals(mfr.trim())) {
            sb.append(DrmIdentity.decodeString(blank));
        } else {
            // consumed holds how many manufacturer characters were kept. For example, "samsung"
            // keeps 7 and leaves 24 for the model, while a 14-character name is cut to 10 and
            // leaves 21.
            consumed = 10;
            if (mfr.length() > 10) {
                mfr = mfr.substring(0, 10);
            } else {
                consumed = mfr.length();
            }
            sb.append(mfr);
        }

        // Separator placed after the manufacturer token (always empty)
        sb.append(blank);

        // Model name: append up to (31 - consumed) characters of Build.MODEL
        if (model == null || blank.equals(model.trim())) {
            String dev = DrmIdentity.decodeString(blank);
            sb.append(dev);
        } else {
            // consumed is at most 10, so remaining is at least 21 and the substring end is never
            // negative.
            int remaining = 31 - consumed;
            if (model.length() > remaining) {
                model = model.substring(0, remaining);
            }
            sb.append(model);
        }

        return sb.toString();
    }

    public static String sanitize(String raw) {
        // Null or blank input yields blank instead of throwing, so callers need no null check.
        if (raw == null || blank.equals(raw.trim())) {
            return blank;
        }

        // Locale.ENGLISH keeps the upper-casing the same on every device locale; in Turkish, for
        // example, 'i' would map to a dotted capital that the A-Z test rejects.
        String upper   = raw.toUpperCase(Locale.ENGLISH);
        StringBuilder buf = new StringBuilder();

        for (int position = 0; position < upper.length(); position++) {
            char c = upper.charAt(position);

            // For example, "Pixel 7a" becomes "PIXEL=7A" because the space falls outside the
            // allowed set.
            if ((c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9')
                    || c == '-'
                    || c == '=') {
                buf.append(c);
            } else {
                buf.append('=');
            }

            // Only runs once the shared seed is below its initial value
            if (mutableSeed <= 7265) {
                while (true) {
                    int seed = mutableSeed;
                    int probe = seed + 117;
                    if (probe != 35) {
                        if (probe != 124) {
                            if (probe == 230) {
                                while (true) {
                                    mutableSeed = mutableSeed % 75 ^ 0x8c6;
                                }
                            }
                            if (probe != 426) {
                                continue;
                            }
                        } else {
                            mutableSeed = (seed >> 55) * 95 + seed;
                        }
                        mutableSeed >>= 97;
                        break;
                    }
                    while (true) {
                        mutableSeed >>= 1;
                    }
                }
            }
        }

        return buf.toString();
    }
}
