/*
 * Marks data as cleared in preferences, then either relaunches the app or reports a DATA_CLEARED
 * error, depending on the tracked account state. It also holds the XOR string decoder that the
 * other command classes call from their static initializers to fill their string fields.
 */
package app.command;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.util.BuildInfo;
import com.netflix.mediaclient.util.PrefsUtils;

import app.deviceauth.ClientConfigHolder;
import app.drm.ErrorHandler;
import app.drm.ErrorMapper;
import app.listener.ApiConfig;
import app.msl.EncryptedHeader;
import app.session.AccountState;
import app.session.ActivityTracker;

public final class ClearDataCommand extends BaseCommand {
    public static char[] decodeTable;
    static String dataClearedKey;
    static String logTag;
    static String successMessage;
    static String errorMessage;

    static {
        initStrings(false);
    }

    public ClearDataCommand(EncryptedHeader encryptedHeader, ApiConfig apiConfig) {
        super(encryptedHeader, apiConfig);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        dataClearedKey = decodeString("");
        logTag = decodeString("");
        errorMessage = decodeString("");
        successMessage = decodeString("");
    }

    // Decodes a string by XOR with a lazily generated key table
    public static String decodeString(String encoded) {
        // The table is built on the first call and kept in the static field for later calls. Each
        // entry lies in 0..62 because the key is reduced modulo 63.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int key = 3;

            for(int index = 0; index < 32767; ++index) {
                key = (key + (key ^ index) + 55) % 63;
                decodeTable[index] = (char)key;
            }
        }

        char[] decoded = new char[encoded.length()];
        char[] encodedChars = encoded.toCharArray();

        for(int i = 0; i < encoded.length(); ++i) {
            // Each output char is the input char XORed with the table entry at the same index.
            // Adding into the zero-filled array gives the same result as assigning.
            decoded[i] += (char)(encodedChars[i] ^ decodeTable[i]);
        }

        return new String(decoded);
    }

    @Override
    public final int getType() {
        // Must equal the header sequence number that BaseCommand's constructor checks, or
        // construction throws.
        return 106046;
    }

    @Override
    public final void execute() {
        ClientConfigHolder apiConfigHolder;
        StatusCode statusCode;
        apiConfigHolder = (ClientConfigHolder) config.clientContext;
        // The flag is written before the branch, so it is set both when the app relaunches and
        // when the error path runs.
        PrefsUtils.putBoolean(apiConfigHolder.context, dataClearedKey, true);
        AccountState nfXPlatformInitController = apiConfigHolder.accountState;
        // Relaunch happens only when an account state exists and getColumnName on it returns
        // false. A null state or a true result takes the error path.
        if (nfXPlatformInitController != null && !((ActivityTracker) nfXPlatformInitController).getColumnName()) {
            Log.debug(logTag, successMessage);
            BuildInfo.relaunch(apiConfigHolder.context);
        } else {
            Log.debug(logTag, errorMessage);
            // The handler is cast to ErrorMapper, so it must be that type at runtime.
            ErrorHandler errorHandler = apiConfigHolder.errorHandler;
            statusCode = StatusCode.DATA_CLEARED;
            ((ErrorMapper) errorHandler).logError(statusCode, null);
        }
    }
}
