package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpSsoBlobWriter extends d5.BlobWriter {
    static String ssoBlobKey;

    static {
        initSsoBlobKey(false);
    }

    public NgpSsoBlobWriter(d5.BlobStorage storage, NgpStoreApi.NgpSsoStoreBlob blob) {
        super(storage, blob);
    }

    public static void initSsoBlobKey(boolean reset) {
        if (reset) {
            initSsoBlobKey(false);
        }
        ssoBlobKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final String serializeBlob(Object value) {
        return GsonProvider.gson().toJson((NgpStoreApi.NgpSsoStoreBlob) value);
    }

    @Override
    public final String getBlobKey() {
        return ssoBlobKey;
    }
}
