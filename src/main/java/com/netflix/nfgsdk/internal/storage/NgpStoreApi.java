package com.netflix.nfgsdk.internal.storage;

import java.util.List;

import app.agent.AgentRegistry;
import com.netflix.nfgsdk.internal.PlatformClientContext;

// The store the games of one device share (through each game's content provider).
public interface NgpStoreApi {

    static NgpStoreApi createNgpStoreApi(PlatformClientContext context, AgentRegistry registry) {
        return new NgpStore(context, registry);
    }

    void readSsoStore(NgpStoreReadListener<NgpSsoStoreBlob> listener);

    void writeSsoStore(NgpSsoStoreBlob blob);

    void readDeviceIdStore(NgpStoreReadListener<NgpDeviceIdStoreBlob> listener);

    void writeDeviceIdStore(NgpDeviceIdStoreBlob blob);

    void readLogoutStore(NgpStoreReadListener<LogoutStoreBlob> listener);

    void writeLogoutStore(LogoutStoreBlob blob);

    void readFeatureFlagsStore(NgpStoreReadListener<FeatureFlagsBlob> listener);

    void writeFeatureFlagsStore(FeatureFlagsBlob blob);

    interface NgpStoreReadListener<T> {
        boolean isResponseValid(T blob);

        void onNgpStoreReadDone(T blob);
    }

    class NgpSsoStoreBlob {
        public long creationTimeInMs;
        public String ssoToken;
        public String writer;
    }

    class NgpDeviceIdStoreBlob {
        public long creationTimeInMs;
        public String deviceIdToken;
        public String writer;
    }

    class LogoutStoreBlob {
        public long creationTimeInMs;
        public long sharedSignOutTime;
        public String writer;
    }

    class FeatureFlagsBlob {
        public long creationTimeInMs;
        public List<ProfileFeatureFlags> flags;
        public String writer;
    }

    class ProfileFeatureFlags {
        public String profileGuid;
        public boolean autoHandleToolTipShown;
    }
}
