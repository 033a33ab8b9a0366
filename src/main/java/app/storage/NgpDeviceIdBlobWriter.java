package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpDeviceIdBlobWriter extends d5.BlobWriter {
    static String deviceIdBlobKey;

    static {
        initDeviceIdBlobKey(false);
    }

    public NgpDeviceIdBlobWriter(d5.BlobStorage storage, NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        super(storage, blob);
    }

    public static void initDeviceIdBlobKey(boolean reset) {
        if (reset) {
            initDeviceIdBlobKey(false);
        }
        deviceIdBlobKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final String serializeBlob(Object value) {
        return GsonProvider.gson().toJson((NgpStoreApi.NgpDeviceIdStoreBlob) value);
    }

    @Override
    public final String getBlobKey() {
        return deviceIdBlobKey;
    }
}
