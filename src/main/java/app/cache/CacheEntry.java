/*
 * Holds an immutable snapshot of one cached file: its name, last-modified time and length are read
 * from the File once, at construction, and kept with the folder key the file was stored under.
 * DiskCache builds these in put and loadEntries and keys its map by the name field. toString joins
 * the fields with labels that are decoded when the class loads.
 */
package app.cache;

import java.io.File;

public final class CacheEntry implements CacheRecord {
   static String entryKeyLabel;
   static String lengthLabel;
   static String modifiedLabel;
   static String closingLabel;
   static String prefix;
   public final long lastModified;
   public final long size;
   public final String name;
   public final String folderKey;

   public static void initStrings(boolean again) {
      if (again) {
         initStrings(false);
      }

      entryKeyLabel = DiskCache.decodeString("");
      closingLabel = DiskCache.decodeString("");
      modifiedLabel = DiskCache.decodeString("");
      lengthLabel = DiskCache.decodeString("");
      prefix = DiskCache.decodeString("");
   }

   @Override
   public final String toString() {
      StringBuilder text = new StringBuilder(prefix);
      text.append(this.name);
      text.append(modifiedLabel);
      text.append(this.lastModified);
      text.append(lengthLabel);
      text.append(this.size);
      text.append(entryKeyLabel);
      text.append(this.folderKey);
      text.append(closingLabel);
      return text.toString();
   }

   /**
    * Values are read from the file system now, so later changes to the file are not reflected. A
    * missing file gives 0 for both length and modified time, as java.io.File reports.
    */
   public CacheEntry(File file, String folderKey) {
      this.name = file.getName();
      this.lastModified = file.lastModified();
      this.size = file.length();
      this.folderKey = folderKey;
   }

   static {
      // Sets the shared DiskCache state before this class's labels are decoded.
      DiskCache.scrambleState = 1169;
      initStrings(false);
   }
}
