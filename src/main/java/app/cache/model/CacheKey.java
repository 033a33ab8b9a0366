/*
 * Immutable key pairing a string with a count, with value equality so it can index hash-based
 * collections. toString places both between a decoded prefix and separator.
 */
package app.cache.model;

public final class CacheKey {

    static String prefix;

    static String separator;

    public final String key;
    public final int count;

    static {
        EncodedToken.stateCode = 9204;
        initStrings(false);
    }

    public CacheKey(String key, int count) {
        this.key = key;
        this.count = count;
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);

        separator = EncodedToken.xorDecode("");
        prefix = EncodedToken.xorDecode("");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CacheKey)) {
            return false;
        } else {
            CacheKey other = (CacheKey) o;
            // Returns false when exactly one key is null. Two null keys fall through and match if
            // the counts agree.
            if ((this.key == null || other.key == null) && this.key != other.key) {
                return false;
            } else {
                return (this.key == null || this.key.equals(other.key)) && this.count == other.count;
            }
        }
    }

    public int hashCode() {
        // Hashes the concatenation of key and count, so a null key hashes as "null". Key "a1" with
        // count 2 and key "a" with count 12 both hash "a12", and equals still tells them apart.
        return ("" + this.key + this.count).hashCode();
    }

    public String toString() {
        String suffix = "";
        return prefix + this.key + separator + this.count + suffix;
    }
}
