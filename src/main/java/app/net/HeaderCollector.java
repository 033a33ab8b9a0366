/*
 * Pulls device and client identifiers out of HTTP response headers and hands them to the
 * device-auth agent. It also supplies the decode routine that every class here uses to fill its
 * static key strings. collectHeaders joins each header's values with joinSeparator and matches the
 * header name, ignoring case, against the two decoded names. decode builds its key table once, on
 * first use, which is the static initializer's call.
 */
package app.net;

import app.deviceauth.DeviceAuthProvider;
import app.listener.SessionStore;
import app.runtime.ConnectionInfo;

import java.util.List;
import java.util.Map;

public final class HeaderCollector implements HeaderSink, Listener, SessionStore
{
    static String deviceIdHeader;
    static String clientIdHeader;
    static String joinSeparator;
    public final ConnectionInfo session;
    public static char[] decodeTable;

    /**
     * A null map is ignored, and a header whose value list is null leaves joined null, so it can't
     * set an ID. For values [a, b] the joined text is a + separator + b; a single value gets no
     * separator.
     */
    public final void collectHeaders(Map<String, List<String>> connection)
    {
        if (connection == null)
            return;
        connection.size();
        for (String key : connection.keySet()) {
            List<String> values = connection.get(key);
            String joined;
            if (values == null) {
                joined = null;
            } else {
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                for (String value : values) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append(joinSeparator);
                    }
                    sb.append(value);
                }
                joined = sb.toString();
            }

            // equalsIgnoreCase returns false for a null key, such as the status-line entry of
            // HttpURLConnection header maps. The cast holds because the constructor only accepts a
            // DeviceAuthProvider.
            if (deviceIdHeader.equalsIgnoreCase(key) && joined != null){
                ((DeviceAuthProvider) this.session).agent.setDeviceId(joined);
            }
            if (clientIdHeader.equalsIgnoreCase(key) && joined != null){
                ((DeviceAuthProvider) this.session).agent.setClientId(joined);
            }
        }
    }

    public HeaderCollector(DeviceAuthProvider session)
    {
        this.session = session;
    }

    /**
     * A true flag runs the false path first, so the three fields are assigned twice by the same
     * calls.
     */
    public static void initKeys(boolean obfuscated)
    {
        if(obfuscated)
            initKeys(false);
        joinSeparator = decode("");
        clientIdHeader = decode("");
        deviceIdHeader = decode("");
    }

    // Decodes a string by XOR with a lazily built key table.
    public static String decode(String encoded) {
        if (decodeTable == null) {
            // Each entry is (i + (i XOR index) + 57) mod 63, with i starting at 3 and carried
            // forward, so every entry lies in 0..62. Input longer than 32767 chars would index
            // past the table and throw.
            decodeTable = new char[32767];
            int i = 3;
            for (int index = 0; index < decodeTable.length; index++) {
                decodeTable[index] = (char) (i = (i + (i ^ index) + 57) % 63);
            }
        }

        char[] result = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int index = 0; index < encoded.length(); index++) {
            // result starts zeroed, so each output char is just the input char XORed with the
            // table entry at the same position.
            result[index] = (char) ((char) (input[index] ^ decodeTable[index]) + result[index]);
        }

        return new String(result);
    }
    static{
        initKeys(false);
    }
}
