package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.BlobReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpSsoStore extends BlobReader {
    static String ssoStoreKey;

    static {
        initSsoStoreKey(false);
    }

    public NgpSsoStore(app.sync.ProviderPackageStore blobWriter, NgpStoreApi.NgpStoreReadListener options) {
        super(blobWriter, options);
    }

    public static void initSsoStoreKey(boolean resetFirst) {
        if (resetFirst) {
            initSsoStoreKey(false);
        }
        ssoStoreKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final Object parseBlob(String json) {
        return JsonMapper.gson.fromJson(json, NgpStoreApi.NgpSsoStoreBlob.class);
    }

    @Override
    public final String getStoreKey() {
        return ssoStoreKey;
    }
}
