package app.drm;

import android.media.MediaDrm;

public final class DrmKeyRequest implements g1.KeyRequest {
    private MediaDrm.KeyRequest keyRequest;

    public static char[] decodeTable;

    public DrmKeyRequest(MediaDrm.KeyRequest keyRequest) {
        this.keyRequest = keyRequest;
    }

    // Builds the XOR key table on first use, then decodes the input.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char['\u7fff'];
            int key = 3;
            for (int i = 0; i < decodeTable.length; i++) {
                key = (key + (key ^ i) + 31) % 63;
                decodeTable[i] = (char) key;
            }
        }
        char[] result = new char[str.length()];
        char[] chars = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            result[i] = (char) (result[i] + (chars[i] ^ decodeTable[i]));
        }
        return new String(result);
    }

    @Override
    public byte[] getData() {
        return keyRequest.getData();
    }
}
