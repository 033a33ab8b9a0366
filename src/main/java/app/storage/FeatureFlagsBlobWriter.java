package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class FeatureFlagsBlobWriter extends d5.BlobWriter {
    static String featureFlagsBlobKey;

    static {
        initFeatureFlagsBlobKey(false);
    }

    public FeatureFlagsBlobWriter(d5.BlobStorage storage, NgpStoreApi.FeatureFlagsBlob data) {
        super(storage, data);
    }

    public static void initFeatureFlagsBlobKey(boolean reset) {
        if (reset) {
            initFeatureFlagsBlobKey(false);
        }
        featureFlagsBlobKey = LogoutBlobWriter.decodeString("");
    }

    @Override
    public final String serializeBlob(Object o) {
        NgpStoreApi.FeatureFlagsBlob data = (NgpStoreApi.FeatureFlagsBlob) o;
        return GsonProvider.gson().toJson(data);
    }

    @Override
    public final String getBlobKey() {
        return featureFlagsBlobKey;
    }
}
