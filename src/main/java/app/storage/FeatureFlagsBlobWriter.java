package app.storage;

import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class FeatureFlagsBlobWriter extends app.sync.ProviderUpdateTask {
    static String featureFlagsBlobKey;

    static {
        initFeatureFlagsBlobKey(false);
    }

    public FeatureFlagsBlobWriter(app.sync.ProviderPackageStore storage, NgpStoreApi.FeatureFlagsBlob data) {
        super(storage, data);
    }

    public static void initFeatureFlagsBlobKey(boolean reset) {
        if (reset) {
            initFeatureFlagsBlobKey(false);
        }
        featureFlagsBlobKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final String formatValue(Object o) {
        NgpStoreApi.FeatureFlagsBlob data = (NgpStoreApi.FeatureFlagsBlob) o;
        return JsonMapper.gson.toJson(data);
    }

    @Override
    public final String getColumnName() {
        return featureFlagsBlobKey;
    }
}
