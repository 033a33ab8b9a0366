/*
 * Keeps byte arrays as files under one cache directory, with an in-memory map from file name to
 * CacheEntry and a running byte total that put tries to keep under maxSize. put writes a file and
 * returns its name, which get and remove then take as their key. Before writing, put may evict
 * entries in EvictionOrder when the total would pass the limit or free space is short. loadEntries
 * rebuilds the map from disk, turning hex subfolder names back into the folder keys that
 * resolveFile uses to build paths. get, remove and put lock the cache, so get can call remove.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.BytesCodec;
import com.netflix.mediaclient.util.MainThreadUtils;
import com.netflix.mediaclient.util.StorageUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class DiskCache {
   static String getKeyPrefix;
   static String readCountLabel;
   static String freedLabel;
   static String spaceCheckFormat;
   static String removeEntryPrefix;
   static String dateFormatPattern;
   static String needsEvictionMessage;
   static String missingEntryMessage;
   static String mkdirFailedMessage;
   static String evictStartMessage;
   static String notDirectoryFormat;
   static String dirEntryPrefix;
   static String readSuffix;
   static String evictTimeLabel;
   /**
    * Built by the first decodeString call and shared by every later call.
    */
   public static char[] decodeTable;
   static String writeFailedMessage;
   static String truncatedReadPrefix;
   static String modifiedLabel;
   static String dirSizeSuffix;
   static String keyInfoLabel;
   static String evictDeleteFailedPrefix;
   static String freeSpaceLabel;
   static String keyLabel;
   static String deleteFailedPrefix;
   static String readStartMessage;
   static String logTag;
   static String evictCountPrefix;
   static String dirSizeLabel;
   static String fileInfoPrefix;
   static String sizeWarning;
   static String putEnterMessage;
   /**
    * Largest data length passed to put so far; it only grows.
    */
   public int maxEntrySize;
   /**
    * Maps a file name, not the caller's original key, to its CacheEntry. get, remove and put use
    * it under the cache's lock, but loadEntries does not lock.
    */
   public final HashMap entries;
   static String missingKeyPrefix;
   /**
    * Byte limit for totalSize, set to 5242880 (5 × 1024 × 1024) by the constructor.
    */
   public final int maxSize;
   static String mainThreadErrorMessage;
   static String sizeLabel;
   static String absolutePathPrefix;
   static String removeStartPrefix;
   static String deleteResultFormat;
   static String noEvictionMessage;
   static String parentLabel;
   public final File cacheDir;
   /**
    * Sum of entry sizes, kept by put, remove, eviction and loadEntries. Subtractions in remove and
    * eviction are skipped when they would make it negative.
    */
   public long totalSize = 0L;
   public static int scrambleState;

   /**
    * A blank folder key gives a file directly in cacheDir. Otherwise the key's bytes in the
    * platform charset are hex-encoded to name a subfolder, which is created on first use. Example:
    * key "ab" has bytes 0x61 0x62, so its subfolder is named with those two bytes in hex, which
    * loadEntries decodes back to "ab".
    */
   public final File resolveFile(String folderKey, String fileName) {
      String folderName;
      if (StringUtils.isBlank(folderKey)) {
         folderName = null;
      } else {
         folderName = BytesCodec.bytesToHex(folderKey.getBytes());
      }

      if (folderName == null) {
         return new File(this.cacheDir, fileName);
      }

      File folder = new File(this.cacheDir, folderName);
      // mkdir's boolean result is not checked, so the path inside the folder is returned even if
      // the folder was not made. Only a thrown error falls back to cacheDir.
      if (!folder.exists()) {
         try {
            folder.mkdir();
            return new File(folder, fileName);
         } catch (Throwable e) {
            Log.error(logTag, mkdirFailedMessage, e);
            return new File(this.cacheDir, fileName);
         }
      }

      // A non-directory with the folder's name blocks the subfolder, so the file goes to cacheDir
      // instead and the clash is logged.
      if (folder.isDirectory()) {
         return new File(folder, fileName);
      }

      Object[] args = new Object[]{folder};
      Log.error(logTag, notDirectoryFormat, args);
      return new File(this.cacheDir, fileName);
   }

   /**
    * Takes the name that put returned. It passes the file's payload, the stored folder key and the
    * file's modified time to the callback. A missing entry or a read error gives the callback a
    * null folder key, null data and time 0.
    */
   public final synchronized void get(String key, ReadCallback callback) {
      CacheRecord record = (CacheRecord) this.entries.get(key);
      if (Log.debugEnabled) {
         StringBuilder message = new StringBuilder(getKeyPrefix);
         message.append(key);
         message.append(keyLabel);
         message.append(key);
         Log.debug(logTag, message.toString());
      }

      if (record == null) {
         Log.debug(logTag, missingEntryMessage);
         callback.onRead(key, null, null, 0L);
         return;
      }

      Log.debug(logTag, readStartMessage);
      CacheEntry entry = (CacheEntry) record;
      // The key is also the file name, since the map is keyed by file name.
      File file = this.resolveFile(entry.folderKey, key);
      HeaderStream stream = null;
      try {
         stream = new HeaderStream(new FileInputStream(file), null);
         // Reads exactly the bytes after the header: the file length minus the header length the
         // stream reports, cast to int. readFully throws if fewer bytes arrive.
         byte[] data = DiskCache.readFully(stream, (int) (file.length() - HeaderStream.getHeaderLength(stream)));
         callback.onRead(key, entry.folderKey, data, file.lastModified());
         return;
      } catch (IOException e) {
         Log.error(logTag, (new StringBuilder(absolutePathPrefix)).append(file.getAbsolutePath()).toString(), new Object[]{e});
         // An unreadable file is dropped from the map and from disk, then the call after the
         // finally block reports a miss. remove takes the same monitor again, which Java allows
         // for the thread that already holds it.
         this.remove(key);
      } finally {
         // Runs on both the success and the failure path. A failing close is ignored and does not
         // change what the callback received.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
            }
         }
      }

      callback.onRead(key, null, null, 0L);
   }

   /**
    * Recursively adds every regular file under dir to entries and totalSize, and returns how many
    * files it added, counting subfolders' files too. A directory that cannot be listed counts as
    * 0. It does not clear entries or totalSize first.
    */
   public final int loadEntries(File dir) {
      File[] files = dir.listFiles();
      if (files == null) {
         return 0;
      }

      int count = 0;
      for (File file : files) {
         if (file != null && file.exists()) {
            if (file.isDirectory()) {
               int subCount = this.loadEntries(file);
               if (Log.debugEnabled) {
                  StringBuilder message = new StringBuilder(dirEntryPrefix);
                  message.append(file.getName());
                  message.append(dirSizeLabel);
                  message.append(subCount);
                  message.append(dirSizeSuffix);
                  Log.debug(logTag, message.toString());
               }

               count += subCount;
            } else {
               File parent = file.getParentFile();
               String parentName;
               String folderKey;
               // Files whose parent has cacheDir's name were stored with a blank folder key, so
               // they get null. Any other non-blank parent name is read as hex.
               if (parent != null && !this.cacheDir.getName().equals(parent.getName()) && !StringUtils.isBlank(parentName = parent.getName())) {
                  // Subfolder names are the hex form of the folder key
                  int byteCount = parentName.length() / 2;
                  byte[] bytes = new byte[byteCount];

                  // Each pair of hex digits becomes one byte, and with an odd-length name the last
                  // digit is dropped by the integer division. Example: parent "6162" gives bytes
                  // 0x61 and 0x62, so the folder key is "ab".
                  for (int i = 0; i < byteCount; ++i) {
                     int offset = i * 2;
                     // Integer.valueOf throws NumberFormatException on a pair that is not hex, and
                     // nothing here catches it.
                     bytes[i] = Integer.valueOf(parentName.substring(offset, offset + 2), 16).byteValue();
                  }

                  // Uses the platform charset, the same one getBytes uses in resolveFile.
                  folderKey = new String(bytes);
               } else {
                  folderKey = null;
               }

               if (Log.debugEnabled) {
                  DateFormat format = new SimpleDateFormat(dateFormatPattern);
                  String modified = format.format(new Date(file.lastModified()));
                  StringBuilder message = new StringBuilder(fileInfoPrefix);
                  message.append(file.getName());
                  message.append(parentLabel);
                  message.append(file.getParent());
                  message.append(keyInfoLabel);
                  message.append(folderKey);
                  message.append(modifiedLabel);
                  message.append(modified);
                  message.append(sizeLabel);
                  message.append(file.length());
                  Log.debug(logTag, message.toString());
               }

               CacheEntry entry = new CacheEntry(file, folderKey);
               // Keyed by file name alone, so same-named files in two folders share one map slot
               // and the later one is kept.
               this.entries.put(file.getName(), entry);
               this.totalSize += entry.size;

               ++count;
            }
         }
      }

      return count;
   }

   /**
    * Drops the entry from the map first, then deletes its file. totalSize shrinks by the recorded
    * size only when the delete succeeds and the total is at least that size. An unknown key only
    * logs.
    */
   public final synchronized void remove(String key) {
      if (Log.debugEnabled) {
         StringBuilder message = new StringBuilder(removeStartPrefix);
         message.append(key);
         message.append(keyLabel);
         message.append(key);
         Log.debug(logTag, message.toString());
      }

      CacheRecord record = (CacheRecord) this.entries.remove(key);
      if (record != null) {
         if (Log.debugEnabled) {
            StringBuilder message = new StringBuilder(removeEntryPrefix);
            message.append(key);
            Log.debug(logTag, message.toString());
         }

         CacheEntry entry = (CacheEntry) record;
         File file = this.resolveFile(entry.folderKey, key);
         boolean deleted = file.delete();
         if (deleted) {
            long total = this.totalSize;
            long size = entry.size;
            if (total >= size) {
               this.totalSize = total - size;
            }
         }

         if (Log.debugEnabled) {
            Object[] args = new Object[]{file.getName(), deleted, key, this.totalSize};
            Log.debug(logTag, deleteResultFormat, args);
         }
      } else if (Log.debugEnabled) {
         StringBuilder message = new StringBuilder(missingKeyPrefix);
         message.append(key);
         Log.verbose(logTag, message.toString());
      }

   }

   /**
    * Writes data to a file named from the key and returns that file name, or null after a write
    * error. It refuses to run on the main thread. Before writing it may evict other entries to
    * make room.
    */
   public final synchronized String put(String key, byte[] data, String folderKey) {
      if (Log.debugEnabled) {
         Object[] args = new Object[3];
         args[0] = Thread.currentThread().getName();
         args[1] = key;
         Handler mainHandler = MainThreadUtils.mainHandler;
         // True when put is called off the main looper.
         args[2] = !(Looper.myLooper() == Looper.getMainLooper());
         Log.debug(logTag, putEnterMessage, args);
      }

      Handler mainHandler = MainThreadUtils.mainHandler;
      // Disk work on the main looper is refused with IllegalStateException.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         throw new IllegalStateException(mainThreadErrorMessage);
      }

      int length = data.length;
      if (length > this.maxEntrySize) {
         this.maxEntrySize = length;
      }

      long size = (long) length;
      boolean overLimit;
      // Example: a totalSize of 5,000,000 plus a payload of 300,000 bytes passes 5,242,880, so
      // eviction is needed.
      if (this.totalSize + size > (long) this.maxSize) {
         overLimit = true;
      } else {
         overLimit = false;
      }

      Object[] args = new Object[]{overLimit};
      Log.debug(logTag, needsEvictionMessage, args);
      boolean evict = overLimit;
      if (!overLimit) {
         // Free space is checked only when the size limit is not passed. A payload larger than the
         // free bytes also triggers eviction.
         long freeSpace = StorageUtils.getFreeSpace(this.cacheDir);
         boolean lowSpace;
         if (size > freeSpace) {
            lowSpace = true;
         } else {
            lowSpace = false;
         }

         Object[] spaceArgs = new Object[]{this.totalSize, freeSpace, lowSpace};
         Log.debug(logTag, spaceCheckFormat, spaceArgs);
         if (!lowSpace) {
            Log.debug(logTag, noEvictionMessage);
         }
         evict = lowSpace;
      }

      if (evict) {
         Log.debug(logTag, evictStartMessage);
         long sizeBefore = this.totalSize;
         long start = SystemClock.elapsedRealtime();
         // Sorts a copy of the values, so entries can leave the map while the loop runs.
         ArrayList records = new ArrayList(this.entries.values());
         Collections.sort(records, new EvictionOrder(this));
         int evicted = 0;

         for (CacheRecord record : (ArrayList<CacheRecord>) records) {
            CacheEntry entry = (CacheEntry) record;
            // Builds the path from the entry's name and uses the file's current length on disk,
            // not the stored size, to lower the total.
            File file = this.resolveFile(entry.folderKey, entry.name);
            long fileLength = file.length();
            if (file.delete()) {
               long total = this.totalSize;
               if (total >= fileLength) {
                  this.totalSize = total - fileLength;
               }
            } else {
               StringBuilder message = new StringBuilder(evictDeleteFailedPrefix);
               message.append(file.getName());
               Log.warn(logTag, message.toString());
            }

            // The entry leaves the map even when its file could not be deleted.
            this.entries.remove(entry.name);
            ++evicted;
            // Stops as soon as the new payload fits strictly under maxSize. When only low free
            // space triggered eviction the total was already within the limit, so this usually
            // ends after one entry. If the payload never fits, every entry is removed.
            if (this.totalSize + size < (long) this.maxSize) {
               break;
            }
         }

         if (Log.debugEnabled) {
            long freeSpace = StorageUtils.getFreeSpace(this.cacheDir);
            StringBuilder message = new StringBuilder(evictCountPrefix);
            message.append(evicted);
            message.append(evictTimeLabel);
            message.append(SystemClock.elapsedRealtime() - start);
            message.append(freedLabel);
            // totalSize minus sizeBefore, so the freed amount is logged as zero or a negative
            // number.
            message.append(this.totalSize - sizeBefore);
            message.append(freeSpaceLabel);
            message.append(freeSpace);
            Log.debug(logTag, message.toString());
         }
      }

      // Low free space is only logged here; the write is still attempted.
      long freeSpace = StorageUtils.getFreeSpace(this.cacheDir);
      if (freeSpace < (long) data.length) {
         Object[] warningArgs = new Object[]{freeSpace, data.length};
         Log.info(logTag, sizeWarning, warningArgs);
      }

      // File name built from the hash codes of the two halves of the key
      String fileName;
      if (!StringUtils.isBlank(null)) {
         fileName = null;
      } else {
         int half = key.length() / 2;
         fileName = String.valueOf(key.substring(0, half).hashCode()) + String.valueOf(key.substring(half).hashCode());
      }

      // Places the new file in the subfolder for folderKey, creating it if needed, or in cacheDir
      // for a blank key.
      File file = this.resolveFile(folderKey, fileName);

      try {
         boolean append = !StringUtils.isBlank(null);
         BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file, append));
         stream.write(data);
         stream.flush();
         stream.close();
         // Built after close, so the recorded size is what reached the disk.
         CacheEntry entry = new CacheEntry(file, folderKey);
         // When an entry with the same file name is replaced, its old size is taken out, so
         // totalSize counts the file once.
         CacheEntry previous = (CacheEntry) this.entries.put(file.getName(), entry);
         if (previous != null) {
            this.totalSize -= previous.size;
         }
         this.totalSize += entry.size;
         return entry.name;
      } catch (IOException e) {
         Object[] errorArgs = new Object[]{e};
         Log.error(logTag, writeFailedMessage, errorArgs);
         // Deletes a partly written file, so no file stays on disk without a map entry. The map is
         // not changed on failure.
         if (!file.delete()) {
            StringBuilder message = new StringBuilder(deleteFailedPrefix);
            message.append(file.getAbsolutePath());
            Log.warn(logTag, message.toString());
         }
         return null;
      }
   }

   /**
    * Assigns every log label and message used by the cache. With again true the whole assignment
    * runs twice, which gives the same result as running it once.
    */
   public static void initStrings(boolean again) {
      if (again) {
         initStrings(false);
      }

      getKeyPrefix = decodeString("");
      removeStartPrefix = decodeString("");
      readSuffix = decodeString("");
      dirSizeLabel = decodeString("");
      dirSizeSuffix = decodeString("");
      sizeLabel = decodeString("");
      evictCountPrefix = decodeString("");
      freeSpaceLabel = decodeString("");
      freedLabel = decodeString("");
      keyLabel = decodeString("");
      modifiedLabel = decodeString("");
      evictStartMessage = decodeString("");
      logTag = decodeString("");
      removeEntryPrefix = decodeString("");
      missingKeyPrefix = decodeString("");
      notDirectoryFormat = decodeString("");
      noEvictionMessage = decodeString("");
      evictTimeLabel = decodeString("");
      parentLabel = decodeString("");
      absolutePathPrefix = decodeString("");
      deleteFailedPrefix = decodeString("");
      missingEntryMessage = decodeString("");
      writeFailedMessage = decodeString("");
      readStartMessage = decodeString("");
      truncatedReadPrefix = decodeString("");
      needsEvictionMessage = decodeString("");
      spaceCheckFormat = decodeString("");
      dirEntryPrefix = decodeString("");
      evictDeleteFailedPrefix = decodeString("");
      fileInfoPrefix = decodeString("");
      readCountLabel = decodeString("");
      deleteResultFormat = decodeString("");
      dateFormatPattern = decodeString("");
      mainThreadErrorMessage = decodeString("");
      putEnterMessage = decodeString("");
      sizeWarning = decodeString("");
      mkdirFailedMessage = decodeString("");
      keyInfoLabel = decodeString("");
   }

   /**
    * On the first call, builds a shared table of 32767 values. Then each character of encoded is
    * XORed with the table entry at the same position. Inputs longer than the table throw
    * ArrayIndexOutOfBoundsException.
    */
   public static String decodeString(String encoded) {
      char[] table = decodeTable;
      int index = 0;
      if (table == null) {
         decodeTable = new char[32767];
         int value = 3;

         for (int i = 0; i < 32767; ++i) {
            // Each value depends on the previous value and the index, and % 63 keeps every entry
            // in 0..62.
            value = (value + (value ^ i) + 8) % 63;
            decodeTable[i] = (char) value;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();

      for (; index < encoded.length(); ++index) {
         decoded[index] += (char) (chars[index] ^ decodeTable[index]);
      }

      return new String(decoded);
   }

   /**
    * Starts with an empty map and a total of zero. Files already on disk are only known after
    * loadEntries is called on cacheDir.
    */
   public DiskCache(File cacheDir) {
      this.maxSize = 5242880;
      this.entries = new HashMap();
      this.cacheDir = cacheDir;
   }

   /**
    * Loops because one read may return fewer bytes than asked. End of stream before length bytes
    * throws IOException with both counts in the message. A length of 0 returns an empty array
    * without reading. A negative length fails when the array is allocated.
    */
   public static byte[] readFully(InputStream stream, int length) throws IOException {
      byte[] buffer = new byte[length];
      int total = 0;

      while (total < length) {
         int read = stream.read(buffer, total, length - total);
         if (read == -1) {
            break;
         }

         total += read;
         // Skipped while scrambleState keeps its initial value 0x491
         if ((scrambleState ^ 0x491) != 0) {
            while (true) {
               int state = scrambleState;
               int shifted = state + 26;
               if (shifted != 64) {
                  if (shifted != 126) {
                     continue;
                  }
               } else {
                  scrambleState = (state * 53 >> 121) % 86;
               }

               scrambleState %= 90;
            }
         }
      }

      if (total != length) {
         StringBuilder message = new StringBuilder(truncatedReadPrefix);
         message.append(length);
         message.append(readCountLabel);
         message.append(total);
         message.append(readSuffix);
         throw new IOException(message.toString());
      }

      return buffer;
   }

   static {
      // Sets the state that readFully checks, then decodes the labels once when the class loads.
      scrambleState = 1169;
      initStrings(false);
   }
}
