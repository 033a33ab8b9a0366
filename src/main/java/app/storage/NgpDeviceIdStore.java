package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.BlobReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpDeviceIdStore extends BlobReader {
    static String deviceIdStoreKey;

    static {
        initDeviceIdStoreKey(false);
    }

    public NgpDeviceIdStore(app.sync.ProviderPackageStore writer, NgpStoreApi.NgpStoreReadListener options) {
        super(writer, options);
    }

    public static void initDeviceIdStoreKey(boolean reset) {
        if (reset) {
            initDeviceIdStoreKey(false);
        }
        deviceIdStoreKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final Object parseBlob(String json) {
        return JsonMapper.gson.fromJson(json, NgpStoreApi.NgpDeviceIdStoreBlob.class);
    }

    @Override
    public final String getStoreKey() {
        return deviceIdStoreKey;
    }
}
