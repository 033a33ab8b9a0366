package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpSsoBlobWriter extends app.sync.ProviderUpdateTask {
    static String ssoBlobKey;

    static {
        initSsoBlobKey(false);
    }

    public NgpSsoBlobWriter(app.sync.ProviderPackageStore storage, NgpStoreApi.NgpSsoStoreBlob blob) {
        super(storage, blob);
    }

    public static void initSsoBlobKey(boolean reset) {
        if (reset) {
            initSsoBlobKey(false);
        }
        ssoBlobKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final String formatValue(Object value) {
        return JsonMapper.gson.toJson((NgpStoreApi.NgpSsoStoreBlob) value);
    }

    @Override
    public final String getColumnName() {
        return ssoBlobKey;
    }
}
