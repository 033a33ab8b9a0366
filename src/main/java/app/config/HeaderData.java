/*
 * Immutable URL-like record of scheme, authority, parameter map, path and query, whose toString
 * renders them in that order between labels loaded at class initialization.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HeaderData {

    static {
        initConstants(false);
    }

    public final String scheme;
    public final String authority;
    /**
     * Declared as a raw Map; toString casts every key and value to String, so entries of other
     * types raise ClassCastException there.
     */
    public final Map parameters;
    public final String path;
    public final String query;
    static String pairSeparator;
    static String closingLabel;
    static String authorityLabel;
    static String openLabel;
    static String schemeLabel;
    static String emptyParams;
    static String pathLabel;

    /**
     * The HashMap is stored as given, not copied, so later changes by the caller appear in
     * toString.
     */
    public HeaderData(String scheme, String authority, HashMap parameters, String path, String query) {
        this.scheme = scheme;
        this.authority = authority;
        this.parameters = parameters;
        this.path = path;
        this.query = query;
    }

    public static void initConstants(boolean includeChars) {
        if (includeChars) {
            initConstants(false);
        }
        pairSeparator = ServerConfig.decodeString("");
        closingLabel = ServerConfig.decodeString("");
        authorityLabel = ServerConfig.decodeString("");
        openLabel = ServerConfig.decodeString("");
        schemeLabel = ServerConfig.decodeString("");
        emptyParams = ServerConfig.decodeString("");
        pathLabel = ServerConfig.decodeString("");
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder(openLabel);
        stringbuilder.append(scheme).append(schemeLabel).append(authority).append(authorityLabel);
        boolean first;

        // A null or empty map prints emptyParams in place of pairs.
        if(parameters != null && parameters.size() >= 1)
        {
            first = true;
            stringbuilder.append("");
            // Pairs follow the HashMap's unsorted iteration order; for {a=1, b=2} the output is
            // a=1 and b=2 joined by pairSeparator, in whichever order the map yields them.
            for(String key : (Set<String>) parameters.keySet())
            {
                if(first)
                    first = false;
                else
                    stringbuilder.append(pairSeparator);
                // The '=' separator is written directly, so a key or value containing '=' or
                // pairSeparator cannot be told apart in the output.
                stringbuilder.append(key).append('=').append((String) parameters.get(key));
            }
            stringbuilder.append("");
        } else
        {
            stringbuilder.append(emptyParams);
        }
        stringbuilder.append(pathLabel).append(path).append(closingLabel).append(query).append("");
        return stringbuilder.toString();
    }
}
