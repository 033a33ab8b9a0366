/*
 * Turns epoch-millisecond timestamps into ISO-8601 instant text, using a zone ID that the static
 * initializer loads through initStrings before any call.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Utility to generate ISO format
 */
public abstract class IsoTimeFormatter {

    static String zoneId;
    public static void initStrings(boolean logErrors) {
      if (logErrors) {
        initStrings(false);
      }
      zoneId = UserLocale.decodeString("");
    }

    static {
      StringDecoder.seed = 7154;
      initStrings(false);
    }

    public static String toIsoString(long timestamps) {
        try {
            // ISO_INSTANT always prints UTC with a trailing Z whatever zone is attached, so 0
            // becomes 1970-01-01T00:00:00Z.
            return Instant.ofEpochMilli(timestamps)
                    .atZone(ZoneId.of(zoneId))
                    .format(DateTimeFormatter.ISO_INSTANT);
        } catch (final Exception exception) {
            return toIsoString(System.currentTimeMillis());
        }
    }
}
