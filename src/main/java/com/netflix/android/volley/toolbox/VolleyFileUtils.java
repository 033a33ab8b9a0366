/*
 * Reads a whole file into a byte array after stripping the first match of a regex prefix pattern
 * from the given path. Before opening, it checks that the file exists, is not a directory and is
 * readable, so that each failure gets its own message. The message pieces and the pattern are
 * static strings set once by initStrings from the static initializer, before any method can use
 * them.
 */
package com.netflix.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VolleyFileUtils {

    static String messagePrefix;
    static String notReadableSuffix;
    static String filePrefixPattern;
    static String notDirectorySuffix;
    static String notFoundSuffix;

    static {
        initStrings(false);
    }

    /**
     * Existence is checked first because a missing file also fails the other two tests, and
     * checking it first gives the not-found message. Each message is the prefix, then the file
     * path, then the matching suffix.
     */
    public static FileInputStream open(File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(messagePrefix + file + notFoundSuffix);
        } else if (file.isDirectory()) {
            throw new IOException(messagePrefix + file + notDirectorySuffix);
        } else if (!file.canRead()) {
            throw new IOException(messagePrefix + file + notReadableSuffix);
        }
        return new FileInputStream(file);
    }

    public static byte[] readBytes(String file) throws IOException {
        // replaceFirst treats filePrefixPattern as a regex and removes only its first match, so
        // any later text that matches the pattern stays in the path.
        File aFile =new File( file.replaceFirst(filePrefixPattern, ""));
        FileInputStream fis =null;
        try {
            fis = open(aFile);
            ByteArrayOutputStream collector = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len ;
            // read can fill only part of the buffer, so only len bytes are copied each time; for
            // example, a 5000-byte file is copied as 4096 bytes, then 904.
            while ((len = fis.read(buffer)) != -1) {
                collector.write(buffer, 0, len);
            }
            return collector.toByteArray();
        } finally {
            // fis stays null if open throws, so there is nothing to close then. Close errors are
            // ignored, so they cannot replace the returned bytes or an earlier exception.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public static void initStrings(boolean unused){
        if(unused) initStrings(false);
        messagePrefix= HttpHeaderParser.NUP("");
        notFoundSuffix=HttpHeaderParser.NUP("");
        filePrefixPattern=HttpHeaderParser.NUP("");
        notDirectorySuffix=HttpHeaderParser.NUP("");
        notReadableSuffix = HttpHeaderParser.NUP("");
    }
}
