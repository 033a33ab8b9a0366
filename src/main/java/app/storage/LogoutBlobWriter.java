package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class LogoutBlobWriter extends app.sync.ProviderUpdateTask {
    public static char[] decodeTable;
    static String logoutBlobKey;

    static {
        initLogoutBlobKey(false);
    }

    public LogoutBlobWriter(app.sync.ProviderPackageStore writer, NgpStoreApi.LogoutStoreBlob logoutBlob) {
        super(writer, logoutBlob);
    }

    public static void initLogoutBlobKey(boolean regenerate) {
        if (regenerate) {
            initLogoutBlobKey(false);
        }
        logoutBlobKey = decodeString("");
    }

    @Override
    public final String formatValue(Object value) {
        return JsonMapper.gson.toJson((NgpStoreApi.LogoutStoreBlob) value);
    }

    @Override
    public final String getColumnName() {
        return logoutBlobKey;
    }

    // Builds the XOR key table on first use, then decodes the input.
    public static String decodeString(String input) {
        if (decodeTable == null) {
            decodeTable = new char['\u7fff'];
            int state = 3;
            int i = 0;
            while (i < decodeTable.length) {
                state = (state + (state ^ i) + 70) % 63;
                decodeTable[i] = (char) state;
                i++;
            }
        }

        char[] result = new char[input.length()];
        char[] inputChars = input.toCharArray();
        int i = 0;
        while (i < input.length()) {
            result[i] = (char) (result[i] + (inputChars[i] ^ decodeTable[i]));
            i++;
        }
        return new String(result);
    }
}
