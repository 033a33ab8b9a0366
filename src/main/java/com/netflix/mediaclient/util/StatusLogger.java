/*
 * Logs four fields of an encrypted message header at debug level and reports whether the header's
 * sequence number equals a given value. The labels and tag come from strings that initStrings
 * loads in the static initializer.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import com.netflix.mediaclient.Log;

import app.msl.EncryptedHeader;

/**
 * Logs header fields and checks the header's sequence number.
 */

public abstract class StatusLogger {
  static String codeLabel;
  static String nameLabel;
  static String logTag;
  static String idLabel;
  static String urlLabel;
  public static void initStrings(boolean logErrors) {
    if (logErrors) {
      initStrings(false);
    }
    logTag = UserLocale.decodeString("");
    codeLabel = UserLocale.decodeString("");
    urlLabel = UserLocale.decodeString("");
    nameLabel = UserLocale.decodeString("");
    idLabel = UserLocale.decodeString("");
  }

  static {
    StringDecoder.seed = 7154;
    initStrings(false);
  }

  public static boolean isStatusMatch(EncryptedHeader header, int targetStatus) {
    // A null header is never a match and logs nothing.
    if (header == null) {
      return false;
    }

    Log.debug(logTag, new StringBuilder(nameLabel).append(header.sessionId).toString());
    Log.debug(logTag, new StringBuilder(idLabel).append(header.priority).toString());
    Log.debug(logTag, new StringBuilder(urlLabel).append(header.userId).toString());
    Log.debug(logTag, new StringBuilder(codeLabel).append(header.sequenceNumber).toString());

    // Only sequenceNumber decides the result, e.g. 7 against a target of 7 returns true; the
    // logged fields play no part.
    return header.sequenceNumber == targetStatus;
  }
}
