package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.BlobReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class LogoutStore extends BlobReader {
    static String logoutStoreKey;

    static {
        initLogoutStoreKey(false);
    }

    public LogoutStore(app.sync.ProviderPackageStore blobWriter, NgpStoreApi.NgpStoreReadListener options) {
        super(blobWriter, options);
    }

    public static void initLogoutStoreKey(boolean resetFirst) {
        if (resetFirst) {
            initLogoutStoreKey(false);
        }
        logoutStoreKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final Object parseBlob(String value) {
        return JsonMapper.gson.fromJson(value, NgpStoreApi.LogoutStoreBlob.class);
    }

    @Override
    public final String getStoreKey() {
        return logoutStoreKey;
    }
}
