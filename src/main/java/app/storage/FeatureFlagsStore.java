package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.BlobReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class FeatureFlagsStore extends BlobReader {
    static String featureFlagsStoreKey;

    static {
        initFeatureFlagsStoreKey(false);
    }

    public FeatureFlagsStore(app.sync.ProviderPackageStore storage, NgpStoreApi.NgpStoreReadListener options) {
        super(storage, options);
    }

    public static void initFeatureFlagsStoreKey(boolean reset) {
        if (reset) {
            initFeatureFlagsStoreKey(false);
        }
        featureFlagsStoreKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final Object parseBlob(String data) {
        return JsonMapper.gson.fromJson(data, NgpStoreApi.FeatureFlagsBlob.class);
    }

    @Override
    public final String getStoreKey() {
        return featureFlagsStoreKey;
    }
}
