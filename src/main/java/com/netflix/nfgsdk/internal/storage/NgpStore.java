package com.netflix.nfgsdk.internal.storage;

import app.agent.AgentRegistry;
import app.storage.FeatureFlagsBlobWriter;
import app.storage.FeatureFlagsStore;
import app.storage.LogoutBlobWriter;
import app.storage.LogoutStore;
import app.storage.NgpDeviceIdBlobWriter;
import app.storage.NgpDeviceIdStore;
import app.storage.NgpSsoBlobWriter;
import app.storage.NgpSsoStore;
import app.sync.ProviderPackageStore;
import com.netflix.nfgsdk.internal.PlatformClientContext;

// Reads each blob from all games' providers and writes it to all of them.
final class NgpStore extends ProviderPackageStore {

    NgpStore(PlatformClientContext context, AgentRegistry registry) {
        super(context, registry);
    }

    @Override
    public void readSsoStore(NgpStoreReadListener<NgpSsoStoreBlob> listener) {
        new NgpSsoStore(this, listener).read();
    }

    @Override
    public void writeSsoStore(NgpSsoStoreBlob blob) {
        new NgpSsoBlobWriter(this, blob).scheduleUpdate();
    }

    @Override
    public void readDeviceIdStore(NgpStoreReadListener<NgpDeviceIdStoreBlob> listener) {
        new NgpDeviceIdStore(this, listener).read();
    }

    @Override
    public void writeDeviceIdStore(NgpDeviceIdStoreBlob blob) {
        new NgpDeviceIdBlobWriter(this, blob).scheduleUpdate();
    }

    @Override
    public void readLogoutStore(NgpStoreReadListener<LogoutStoreBlob> listener) {
        new LogoutStore(this, listener).read();
    }

    @Override
    public void writeLogoutStore(LogoutStoreBlob blob) {
        new LogoutBlobWriter(this, blob).scheduleUpdate();
    }

    @Override
    public void readFeatureFlagsStore(NgpStoreReadListener<FeatureFlagsBlob> listener) {
        new FeatureFlagsStore(this, listener).read();
    }

    @Override
    public void writeFeatureFlagsStore(FeatureFlagsBlob blob) {
        new FeatureFlagsBlobWriter(this, blob).scheduleUpdate();
    }
}
