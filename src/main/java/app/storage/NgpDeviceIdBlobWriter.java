package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpDeviceIdBlobWriter extends app.sync.ProviderUpdateTask {
    static String deviceIdBlobKey;

    static {
        initDeviceIdBlobKey(false);
    }

    public NgpDeviceIdBlobWriter(app.sync.ProviderPackageStore storage, NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        super(storage, blob);
    }

    public static void initDeviceIdBlobKey(boolean reset) {
        if (reset) {
            initDeviceIdBlobKey(false);
        }
        deviceIdBlobKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final String formatValue(Object value) {
        return JsonMapper.gson.toJson((NgpStoreApi.NgpDeviceIdStoreBlob) value);
    }

    @Override
    public final String getColumnName() {
        return deviceIdBlobKey;
    }
}
