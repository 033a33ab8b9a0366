/*
 * Immutable triple of a name, a CacheEntry and a ContentEntry, whose toString joins the three
 * between labels loaded at class initialization.
 */
package app.config;

import app.cache.model.CacheEntry;
import app.cache.model.ContentEntry;

public final class Envelope {

    static {
        initConstants(false);
    }

    static String kindLabel;
    static String nameLabel;
    static String openLabel;
    public final String name;
    public final CacheEntry kind;
    public final ContentEntry detail;

    public Envelope(String name, CacheEntry kind, ContentEntry detail)
    {
        this.name = name;
        this.kind = kind;
        this.detail = detail;
    }

    public static void initConstants(boolean includeChars) {
        if (includeChars) {
            initConstants(false);
        }
        nameLabel = ServerConfig.decodeString("");
        kindLabel = ServerConfig.decodeString("");
        openLabel = ServerConfig.decodeString("");
    }

    @Override
    public final String toString() {
        // StringBuilder.append prints a null field as "null", so a partly empty envelope still
        // renders without throwing.
        return (new StringBuilder(openLabel)).append(name).append(nameLabel).append(kind).append(kindLabel).append(detail).append('}').toString();
    }
}
