package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import com.netflix.mediaclient.Log;

import java.io.File;

/**
 * Utilities related to storage devices
 */
public abstract class StorageUtils {
  static String logPrefix;
  static String logTag;
  public static void initStrings(boolean logErrors) {
    if (logErrors) {
      initStrings(false);
    }
    logPrefix = UserLocale.decodeString("");
    logTag = UserLocale.decodeString("");
  }

  static {
    StringDecoder.seed = 7154;
    initStrings(false);
  }

  /**
   * Returns usable space of given folder in bytes. Method does not verify if calling thread has
   * permission to read given directory or if it can create files there.
   *
   * @param targetFolder existing directory to check amount of space on.
   * @return usable space of the directory, or 0 if it is missing or not a directory
   */
  public static long getFreeSpace(File targetFolder) {
    if (targetFolder == null || !targetFolder.exists() || !targetFolder.isDirectory()) {
      String msg = new StringBuilder(logPrefix).append(targetFolder != null && targetFolder.exists()).toString();
      Log.warn(logTag, msg);
      return 0L;
    }
    return targetFolder.getUsableSpace();
  }
}
